/*
 * Binds the activation-code layout to its fragment and view model. Five view-model LiveData values
 * drive the submit button's enabled state, the code field's text, the progress bar, the email
 * notice's visibility and a message passed to SnackBarUtils.showSnackbar. Typed text is forwarded
 * to the view model, and a submit click calls activate() on the fragment; the same call is handed
 * to bindContinueOnEnter for the code field as a Kotlin function. Each source owns a bit in
 * dirtyFlags: setters and LiveData callbacks set bits and request a rebind, and executeBindings
 * clears the bits and updates only the views whose masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zalririx.common.BR;
import app.error2.ErrorMessage;
import app.listeners.ItemClickListener;
import app.listeners.TextChangeListener;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.login.ui.experiment.ExperimentActivationFragment;
import solneno.ui.EditorActionBinderKt;
import solneno.ui.SolneNoViewModel;
import snackbar.SnackBarUtils;

public class ExperimentActivationBinding extends ActivationCodeFragmentBinding implements ItemClickListener.ItemClickCallback, TextChangeListener.TextChangeCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 6 to 8 are found by id and slots 0 to 5 are tagged views, giving the nine slots
        // passed to mapBindings.
        viewsWithIds.put(R.id.numberInputBackground, 6);
        viewsWithIds.put(R.id.border, 7);
        viewsWithIds.put(R.id.textview_email_verification_description, 8);
    }

    private final ScrollView scrollView;
    private final ConstraintLayout rootLayout;
    private final TextView emailText;
    private final View.OnClickListener resendClickListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged textChangeListener;

    /**
     * Bits 1, 2, 4, 8 and 16 track observation slots 0 to 4, bit 32 the fragment, bit 64 the view
     * model and bit 128 a full invalidation.
     */
    private long dirtyFlags;
    /**
     * Created on the first bind that has a fragment, then reused and rebound to the current
     * fragment on each later bind.
     */
    private FragmentActionHandler actionHandler;

    public ExperimentActivationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ExperimentActivationBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observation slots back the LiveData registrations 0 to 4 made in executeBindings.
        super(bindingComponent, root, 5
            , (View) bindings[7]
            , (Button) bindings[5]
            , (EditText) bindings[2]
            , (View) bindings[6]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[8]
        );
        this.dirtyFlags = -1L;
        this.submitButton.setTag(null);
        this.activationCodeInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.emailText = (TextView) bindings[3];
        this.emailText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 are passed back to onItemClick and onTextChanged, which do not
        // inspect them.
        this.resendClickListener = new ItemClickListener(this, 2);
        this.textChangeListener = new TextChangeListener(this, 1);
        invalidateAll();
    }

    /**
     * Serves observation slot 4, the input-text LiveData; only a whole-value change (BR._all) sets
     * bit 16 and returns true, which makes the base class request a rebind.
     */
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 1, the continue-enabled LiveData, through bit 2.
     */
    private boolean onContinueEnabledChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 3, the warning-visibility LiveData, through bit 8.
     */
    private boolean onWarningVisibilityChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 0, the error-message LiveData, through bit 1.
     */
    private boolean onErrorMessageChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 2, the loading-visibility LiveData, through bit 4.
     */
    private boolean onLoadingVisibilityChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int
        fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; an unknown slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onErrorMessageChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onContinueEnabledChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onLoadingVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onWarningVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Accepts BR.fragment and BR.viewModel; any other id changes nothing and returns false.
        if (BR.fragment == variableId) {
            setFragment((ExperimentActivationFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SolneNoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // Fragment
        ExperimentActivationFragment fragment = this.fragment;
        // Fragment != null
        boolean fragmentJavaLangObjectNull = (fragment) != (null);


        // The fragment is read at click time, so with none set the submit click is ignored.
        if (fragmentJavaLangObjectNull) {


            fragment.activate();
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        SolneNoViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);


        // Only the new text in callbackArg_0 is forwarded and the three int arguments are dropped;
        // with no view model the edit goes unreported.
        if (viewModelJavaLangObjectNull) {


            viewModel.onInputChanged(callbackArg_0);
        }
    }

    @Override
    public void setFragment(ExperimentActivationFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Bit 32 reruns only the fragment-dependent steps, which test mask 160.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SolneNoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 64 is in every LiveData mask, so a new view model re-registers and rereads all
            // five values, while the fragment steps are skipped.
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while views update
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExperimentActivationFragment fragment = this.fragment;
        boolean continueEnabled = false;
        int loadingVisibility = 0;
        String inputText = null;
        SolneNoViewModel viewModel = this.viewModel;
        ErrorMessage experiment = null;
        int warningVisibility = 0;


        FragmentActionHandler fragment1 = null;
        // Mask 160 is bits 128 and 32; with a null fragment, fragment1 stays null and that null is
        // what bindContinueOnEnter receives.
        if (((dirtyFlags & 160) != 0) && (fragment != null)) {
            if (actionHandler == null) {
                actionHandler = new FragmentActionHandler();
            }
            fragment1 = actionHandler.bind(fragment);
        }

        // Mask 223 is every bit except 32, so a fragment-only change skips all LiveData reads.
        if ((dirtyFlags & 223) != 0) {

            // Each of the five blocks tests its own bit plus 64 and 128. For example, an
            // error-message change sets only bit 1, so 193 (128+64+1) matches while 194, 196, 200
            // and 208 do not, and only the snackbar step is redone.
            if ((dirtyFlags & 193) != 0) {
                LiveData<ErrorMessage> experimentViewModel = null;
                if (viewModel != null) {
                    // read viewModel.getExperiment()
                    experimentViewModel = viewModel.getErrorMessage();
                }
                // Re-points observation slot 0 at the current LiveData, or clears it when there is
                // no view model, so later values arrive through onFieldChange with id 0.
                updateLiveDataRegistration(0, experimentViewModel);
                if (experimentViewModel != null) {
                    // read viewModel.getExperiment().getValue()
                    experiment = experimentViewModel.getValue();
                }
            }

            if ((dirtyFlags & 194) != 0) {
                LiveData<Boolean> continueEnabledViewModel = null;
                if (viewModel != null) {
                    // read viewModel.getContinueEnabled()
                    continueEnabledViewModel = viewModel.getContinueEnabled();
                }
                updateLiveDataRegistration(1, continueEnabledViewModel);
                Boolean continueEnabledValue = null;
                if (continueEnabledViewModel != null) {
                    // read viewModel.getContinueEnabled().getValue()
                    continueEnabledValue = continueEnabledViewModel.getValue();
                }
                // safeUnbox turns a missing value into false, which leaves the submit button
                // disabled.
                continueEnabled = ViewDataBinding.safeUnbox(continueEnabledValue);
            }

            if ((dirtyFlags & 196) != 0) {
                LiveData<Integer> loadingVisibilityViewModel = null;
                if (viewModel != null) {
                    // read viewModel.getLoadingVisibility()
                    loadingVisibilityViewModel = viewModel.getLoadingVisibility();
                }
                updateLiveDataRegistration(2, loadingVisibilityViewModel);
                Integer loadingVisibilityValue = null;
                if (loadingVisibilityViewModel != null) {
                    // read viewModel.getLoadingVisibility().getValue()
                    loadingVisibilityValue = loadingVisibilityViewModel.getValue();
                }

                // A null value unboxes to 0, which setVisibility treats as View.VISIBLE.
                loadingVisibility = ViewDataBinding.safeUnbox(loadingVisibilityValue);
            }

            if ((dirtyFlags & 200) != 0) {
                LiveData<Integer> warningVisibilityViewModel = null;
                if (viewModel != null) {
                    // read viewModel.getWarningVisibility()
                    warningVisibilityViewModel = viewModel.getWarningVisibility();
                }
                updateLiveDataRegistration(3, warningVisibilityViewModel);
                Integer warningVisibilityValue = null;
                if (warningVisibilityViewModel != null) {
                    // read viewModel.getWarningVisibility().getValue()
                    warningVisibilityValue = warningVisibilityViewModel.getValue();
                }

                warningVisibility = ViewDataBinding.safeUnbox(warningVisibilityValue);
            }

            if ((dirtyFlags & 208) != 0) {
                LiveData<String> inputTextViewModel = null;
                if (viewModel != null) {
                    // read viewModel.getInputText()
                    inputTextViewModel = viewModel.getInputText();
                }
                updateLiveDataRegistration(4, inputTextViewModel);
                if (inputTextViewModel != null) {
                    // read viewModel.getInputText().getValue()
                    inputText = inputTextViewModel.getValue();
                }
            }

        }
        // batch finished
        if ((dirtyFlags & 194) != 0) {

            this.submitButton.setEnabled(continueEnabled);
        }
        // Listeners are attached only on a full invalidation, and setTextWatcher installs just the
        // on-text-changed callback, with null before and after callbacks.
        if ((dirtyFlags & 128) != 0) {

            this.submitButton.setOnClickListener(this.resendClickListener);

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.activationCodeInput, null, this.textChangeListener, null, null);
        }
        if ((dirtyFlags & 208) != 0) {

            // The adapter skips the update when the field already shows the same text, so echoing
            // typed input back through the view model does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activationCodeInput, inputText);
        }

        if ((dirtyFlags & 160) != 0) {
            EditorActionBinderKt.bindContinueOnEnter(this.activationCodeInput, fragment1);
        }

        if ((dirtyFlags & 193) != 0) {

            // Runs whenever bit 1, 64 or 128 is set and passes the message as read, which is null
            // when there is no view model or no value.
            SnackBarUtils.showSnackbar(this.rootLayout, experiment);
        }
        if ((dirtyFlags & 200) != 0) {

            this.emailText.setVisibility(warningVisibility);
        }
        if ((dirtyFlags & 196) != 0) {

            this.progressBar.setVisibility(loadingVisibility);
        }
    }

    // Listener Stub Implementations


    public static class FragmentActionHandler implements kotlin.jvm.functions.Function0 {
        /**
         * Adapts the fragment's activate() to a Kotlin no-argument function and holds the fragment
         * last passed to bind.
         */
        private ExperimentActivationFragment value;

        public FragmentActionHandler bind(ExperimentActivationFragment value) {
            this.value = value;
            // A null fragment yields null, so the caller receives no action object at all.
            return this.value == null ? null : this;
        }

        @Override
        public kotlin.Unit invoke() {
            // Needs bind to have stored a non-null fragment; bind returns null in the other case,
            // so this instance is not handed out then.
            value.activate();
            return null;
        }
    }
}
