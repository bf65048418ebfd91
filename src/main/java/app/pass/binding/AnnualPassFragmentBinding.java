/*
 * Binds the annual-pass entry screen's views to a CreatePassViewModel (host) and a
 * VVVAnnualPassFragment (fragment). Eight observable fields of the host are watched as local
 * fields 0–7, and a change in one sets its own bit in mDirtyFlags. setFragment sets bit 0x100,
 * setHost sets 0x200, and invalidateAll sets 0x400, which every update mask includes.
 * executeBindings takes and clears those bits, reads only the host fields whose bits are set, and
 * pushes the values into the views. User input flows back through the number field's text watcher
 * into host.validateInput and host.getPassNumber(), and button clicks call createPass or
 * showDeleteDialog on the fragment.
 */
package app.pass.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import adapters.PassDetailsBindingAdapters;
import callback.ClickHandler;
import callback.TextChangeHandler;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.pass.R;
import com.zalririx.pass.ui.CreatePassViewModel;
import com.zalririx.pass.ui.VVVAnnualPassFragment;
import com.zalririx.pass.ui.model.VvvCardPass;
import app.error2.ErrorMessage;
import com.zalririx.common.BR;
import snackbar.SnackBarUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements both listener interfaces so that the ClickHandler and TextChangeHandler instances
 * built in the constructor route their events back here, tagged with a source id, through
 * _internalCallbackOnClick and _internalCallbackOnTextChanged.
 */
public class AnnualPassFragmentBinding extends FragmentVvvPassAddBinding implements ClickHandler.ClickListener, TextChangeHandler.TextChangeListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places views that have ids but no binding expressions into slots 13–15 of the 16-slot array
     * filled by mapBindings, so bindings[13], [14] and [15] can be handed to the superclass
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.existingCard, 13);
        sViewsWithIds.put(R.id.cardNumberTitle, 14);
        sViewsWithIds.put(R.id.cardNumberContainer, 15);
    }

    /**
     * Slot 0, the root view; error messages are shown as snackbars anchored on it.
     */
    private final ScrollView mScrollView;

    /**
     * Slot 2; it is visible only while the button state is CAN_CREATE.
     */
    private final TextView mTitleView;

    /**
     * Slot 4; it is visible only while the button state is CREATED.
     */
    private final ImageView mIconView;

    /**
     * Attached to findButton; its source id 2 makes a click call fragment.createPass().
     */
    private final View.OnClickListener mOnCloseClickListener;

    /**
     * Text watcher for numberInput with source id 1; each text change is forwarded to
     * host.validateInput.
     */
    private final TextViewBindingAdapter.OnTextChanged mTextWatcher;

    /**
     * Attached to submitButton; its source id 3 makes a click call fragment.showDeleteDialog().
     */
    private final View.OnClickListener mOnDetailsClickListener;

    /**
     * Created lazily in the first binding pass that has a fragment, then reused and rebound on
     * later passes.
     */
    private DismissAction mDismissAction;
    /**
     * Reverse half of the two-way text binding on numberInput, registered together with
     * mTextWatcher, so host.getPassNumber() follows what the user types.
     */
    private InverseBindingListener mCardNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the entered text back into host.getPassNumber()
            String hostPassNumber = TextViewBindingAdapter.getTextString(numberInput);
            // localize variables for thread safety
            // host != null
            boolean hostJavaLangObjectNull = false;
            // host
            CreatePassViewModel host = AnnualPassFragmentBinding.this.host;
            // host.getPassNumber()
            ObservableField<String> hostPassNumberInHost = null;
            // host.getPassNumber() != null
            boolean hostPassNumberInHostJavaLangObjectNull = false;



            // When host or its pass-number field is null, the typed text is dropped: nothing is
            // written and no error is raised.
            hostJavaLangObjectNull = (host) != (null);
            if (hostJavaLangObjectNull) {


                hostPassNumberInHost = host.getPassNumber();

                hostPassNumberInHostJavaLangObjectNull = (hostPassNumberInHost) != (null);
                if (hostPassNumberInHostJavaLangObjectNull) {




                    // Setting the field fires local field 3, so a rebind follows that writes the
                    // same text back into numberInput.
                    hostPassNumberInHost.set(((String) (hostPassNumber)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills 16 slots: tagged views at 0–12 and the id-only
     * views from sViewsWithIds at 13–15.
     */
    public AnnualPassFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }


    private AnnualPassFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields and matches ids 0–7 handled in
        // onFieldChange; the remaining arguments pass the slot views in the superclass's parameter
        // order.
        super(bindingComponent, root, 8
                , (Text) bindings[8]
                , (Button) bindings[3]
                , (ConstraintLayout) bindings[15]
                , (Text) bindings[6]
                , (EditText) bindings[1]
                , (Text) bindings[14]
                , (ButtonRounded) bindings[12]
                , (ConstraintLayout) bindings[13]
                , (Text) bindings[7]
                , (Text) bindings[9]
                , (ImageView) bindings[10]
                , (ProgressBar) bindings[5]
                , (Text) bindings[11]
        );
        // Clears the binding tags that inflation put on the views; mapBindings needs them only to
        // find the views.
        this.titleText.setTag(null);
        this.findButton.setTag(null);
        this.infoText.setTag(null);
        this.numberInput.setTag(null);
        this.submitButton.setTag(null);
        this.infoLabel.setTag(null);
        this.mScrollView = (ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mTitleView = (TextView) bindings[2];
        this.mTitleView.setTag(null);
        this.mIconView = (ImageView) bindings[4];
        this.mIconView.setTag(null);
        this.numberLabel.setTag(null);
        this.passImage.setTag(null);
        this.loadingIndicator.setTag(null);
        this.findNumberText.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mOnCloseClickListener = new ClickHandler(this, 2);
        mTextWatcher = new TextChangeHandler(this, 1);
        mOnDetailsClickListener = new ClickHandler(this, 3);
        // marks everything dirty so all bindings run once
        invalidateAll();
    }

    /**
     * Replaces all pending bits, including the initial -1, with 0x400 alone. Every mask tested in
     * executeBindings contains 0x400, so the next pass refreshes every view and reattaches the
     * listeners, which happens only under this bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including one set by a field change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.fragment and BR.host, so the caller knows the
     * variable does not belong to this layout; a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((VVVAnnualPassFragment) variable);
        } else if (BR.host == variableId) {
            setHost((CreatePassViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * The local id is the first argument passed to updateRegistration in executeBindings, so id 3
     * is host.getPassNumber() and id 4 is host.getHolderBirthDate(), whatever the handler names
     * say. Returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePass((ObservableField<VvvCardPass>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeIcon((ObservableField<ErrorMessage>) object, fieldId);
            case 3:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeFooter((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeState((ObservableField<CreatePassViewModel.ButtonState>) object, fieldId);
            case 6:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeTimestamp((ObservableField<Long>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler here sets bit 1 << localFieldId only for BR._all, the id that ObservableField
     * and ObservableBoolean send from set(); any other property id is ignored and returns false.
     */
    private boolean onChangePass(ObservableField<VvvCardPass> Pass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIcon(ObservableField<ErrorMessage> Icon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooter(ObservableField<String> Footer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 marks a button-state change, which drives every visibility and enabled state in the
     * next pass.
     */
    private boolean onChangeState(ObservableField<CreatePassViewModel.ButtonState> State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 marks a change in the field registered from host.getValidUntil().
     */
    private boolean onChangeTimestamp(ObservableField<Long> Timestamp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // this.fragment is read at click time, so a click while no fragment is set does nothing.
        switch (sourceId) {
            // Source id 3 comes from mOnDetailsClickListener on submitButton; any id other than 2
            // or 3 matches no case and does nothing.
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                VVVAnnualPassFragment fragment = this.fragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.showDeleteDialog();
                }
                break;
            }
            // Source id 2 comes from mOnCloseClickListener on findButton, so pressing that button
            // asks the fragment to create the pass.
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                VVVAnnualPassFragment fragment = this.fragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.createPass();
                }
                break;
            }
        }
    }

    /**
     * sourceId is not checked because only one text watcher exists. Each change passes the full
     * current text (callbackArg_0) to host.validateInput, and nothing happens while host is null.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // host
        CreatePassViewModel host = this.host;
        // host != null
        boolean hostJavaLangObjectNull = false;



        hostJavaLangObjectNull = (host) != (null);
        if (hostJavaLangObjectNull) {


            host.validateInput(callbackArg_0);
        }
    }

    /**
     * Stores the fragment in the inherited field and sets bit 0x100, which reruns only the
     * done-action binding on numberInput (mask 0x500). Click handlers need no rebind because they
     * read this.fragment at click time.
     */
    @Override
    public void setFragment(VVVAnnualPassFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x100;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is part of every 0x6xx mask, so the next pass re-reads all eight host fields and
     * moves each registration from the old host's observables to the new host's.
     */
    @Override
    public void setHost(CreatePassViewModel Host) {
        this.host = Host;
        synchronized (this) {
            mDirtyFlags |= 0x200;
        }
        notifyPropertyChanged(BR.host);
        super.requestRebind();
    }

    /**
     * The bits are copied and cleared under the lock before any work, so a field change that
     * arrives during the pass sets new bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VVVAnnualPassFragment fragment = this.fragment;
        CreatePassViewModel host = this.host;
        DismissAction fragmentDismissAction = null;
        String[] passDominoNames = null;
        String hostTitle = null;
        ErrorMessage hostErrorMessage = null;
        String hostPassNumber = null;
        String hostFooter = null;
        boolean canCreate = false;
        int createdVisibility = 0;
        int canCreateVisibility = 0;
        int progressVisibility = 0;
        boolean hostInputValid = false;
        String hostValidUntil = null;

        // 0x500 means invalidate-all or a changed fragment; with no fragment,
        // fragmentDismissAction stays null and setOnDoneAction receives null.
        if ((dirtyFlags & 0x500L) != 0 && fragment != null) {
            // one action instance is reused and rebound to the current fragment
            if (mDismissAction == null) {
                mDismissAction = new DismissAction();
            }
            fragmentDismissAction = mDismissAction.bind(fragment);
        }

        // 0x6ff covers every host-field bit plus 0x200 and 0x400, so a change that touches only
        // the fragment skips all host reads.
        if ((dirtyFlags & 0x6ffL) != 0) {

            // Example: mask 0x601 matches 0x1 (image state changed), 0x200 (new host) or 0x400
            // (invalidate all).
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<VvvCardPass> hostImageState = null;
                if (host != null) {
                    // read host.getImageState()
                    hostImageState = host.getImageState();
                }
                // Registering a null field drops the old listener for slot 0, so a detached host
                // no longer triggers rebinds.
                updateRegistration(0, hostImageState);

                VvvCardPass pass = null;
                if (hostImageState != null) {
                    pass = hostImageState.get();
                }
                if (pass != null) {
                    // A null host, field or value leaves passDominoNames null, and that null is
                    // still passed to setDominoNames.
                    passDominoNames = pass.getDominoNames();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<String> hostTitleField = null;
                if (host != null) {
                    // read host.getHolderName()
                    hostTitleField = host.getHolderName();
                }
                updateRegistration(1, hostTitleField);

                if (hostTitleField != null) {
                    hostTitle = hostTitleField.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<ErrorMessage> hostErrorMessageField = null;
                if (host != null) {
                    // read host.getErrorMessage()
                    hostErrorMessageField = host.getErrorMessage();
                }
                updateRegistration(2, hostErrorMessageField);

                if (hostErrorMessageField != null) {
                    hostErrorMessage = hostErrorMessageField.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<String> hostPassNumberField = null;
                if (host != null) {
                    // read host.getPassNumber()
                    hostPassNumberField = host.getPassNumber();
                }
                // Slot 3 is the pass-number field, the same field that mCardNumberListener writes
                // to.
                updateRegistration(3, hostPassNumberField);

                if (hostPassNumberField != null) {
                    hostPassNumber = hostPassNumberField.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<String> hostFooterField = null;
                if (host != null) {
                    // read host.getHolderBirthDate()
                    hostFooterField = host.getHolderBirthDate();
                }
                updateRegistration(4, hostFooterField);

                if (hostFooterField != null) {
                    hostFooter = hostFooterField.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<CreatePassViewModel.ButtonState> hostButtonState = null;
                if (host != null) {
                    // read host.getButtonState()
                    hostButtonState = host.getButtonState();
                }
                updateRegistration(5, hostButtonState);

                CreatePassViewModel.ButtonState state = null;
                if (hostButtonState != null) {
                    state = hostButtonState.get();
                }
                // A null state matches none of the three, which leaves every state-driven view
                // GONE and numberInput disabled. Example: PROGRESS makes loadingIndicator VISIBLE
                // and canCreate false, and all other state-driven views are GONE.
                boolean created = state == CreatePassViewModel.ButtonState.CREATED;
                canCreate = state == CreatePassViewModel.ButtonState.CAN_CREATE;
                boolean progress = state == CreatePassViewModel.ButtonState.PROGRESS;
                if ((dirtyFlags & 0x620L) != 0) {
                    dirtyFlags |= created ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    dirtyFlags |= canCreate ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    dirtyFlags |= progress ? 0x10000L : 0x8000L;
                }
                createdVisibility = created ? View.VISIBLE : View.GONE;
                canCreateVisibility = canCreate ? View.VISIBLE : View.GONE;
                progressVisibility = progress ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableBoolean hostInputValidField = null;
                if (host != null) {
                    // read host.getInputValid()
                    hostInputValidField = host.getInputValid();
                }
                updateRegistration(6, hostInputValidField);

                // Without a field, hostInputValid stays false and findButton is disabled.
                if (hostInputValidField != null) {
                    hostInputValid = hostInputValidField.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> hostValidUntilField = null;
                if (host != null) {
                    // read host.getValidUntil()
                    hostValidUntilField = host.getValidUntil();
                }
                updateRegistration(7, hostValidUntilField);

                if (hostValidUntilField != null) {
                    hostValidUntil = hostValidUntilField.get();
                }
            }
        }

        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, hostTitle);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.findButton.setEnabled(hostInputValid);
        }
        // Listeners are attached only under the invalidate-all bit: in the first pass after
        // construction and after any later invalidateAll. The text watcher gets no before or after
        // callbacks, mTextWatcher for on-change and mCardNumberListener for the reverse binding.
        if ((dirtyFlags & 0x400L) != 0) {
            this.findButton.setOnClickListener(mOnCloseClickListener);
            TextViewBindingAdapter.setTextWatcher(this.numberInput, null, mTextWatcher, null, mCardNumberListener);
            this.submitButton.setOnClickListener(mOnDetailsClickListener);
        }
        // CAN_CREATE shows findButton, infoText and mTitleView and enables typing. CREATED shows
        // submitButton, mIconView, numberLabel, passImage and findNumberText. PROGRESS shows only
        // loadingIndicator.
        if ((dirtyFlags & 0x620L) != 0) {
            this.findButton.setVisibility(canCreateVisibility);
            this.infoText.setVisibility(canCreateVisibility);
            this.numberInput.setEnabled(canCreate);
            this.submitButton.setVisibility(createdVisibility);
            this.mTitleView.setVisibility(canCreateVisibility);
            this.mIconView.setVisibility(createdVisibility);
            this.numberLabel.setVisibility(createdVisibility);
            this.passImage.setVisibility(createdVisibility);
            this.loadingIndicator.setVisibility(progressVisibility);
            this.findNumberText.setVisibility(createdVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.numberInput, hostPassNumber);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            PassDetailsBindingAdapters.setOnDoneAction(this.numberInput, fragmentDismissAction);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.infoLabel, hostFooter);
        }
        // This runs on every invalidate-all or host change as well as on an error-field change, so
        // in those passes the current message is passed to showSnackbar again.
        if ((dirtyFlags & 0x604L) != 0) {
            SnackBarUtils.showSnackbar(this.mScrollView, hostErrorMessage);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            PassDetailsBindingAdapters.setValidUntil(this.numberLabel, hostValidUntil);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            PassDetailsBindingAdapters.setDominoNames(this.findNumberText, passDominoNames);
        }
    }

    /**
     * Kotlin no-argument function object handed to setOnDoneAction; invoking it calls createPass
     * on the fragment it was last bound to.
     */
    public static class DismissAction implements Function0<Unit> {
        private VVVAnnualPassFragment fragment;

        @Override
        public Unit invoke() {
            fragment.createPass();

            return null;
        }

        /**
         * Rebinding replaces the stored fragment. Returning null for a null fragment means no
         * action is passed on.
         */
        public DismissAction bind(VVVAnnualPassFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
    }

}
