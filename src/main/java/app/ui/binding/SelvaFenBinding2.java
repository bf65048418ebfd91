/*
 * Binds a TicketClassSettingsViewModel into a ticket class settings screen made of a section
 * header, a first/second class radio group with price text and divider, a pass group, an included
 * header binding and a container used for snackbars. Four LiveData values are observed in local
 * field slots, and each change sets one dirty bit; setViewModel and invalidateAll set two more.
 * executeBindings reads and applies only the groups whose bits are set and then runs the included
 * binding. Radio taps reach onItemClick through ItemClickListener, and the header click goes
 * through one reused StopCallback that wraps the current model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zalririx.androidkit.R;
import com.zalririx.common.model.SectionHeaderTextData;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.model.Visibility;
import com.zalririx.pass.ui.created.TravelPassesListView;

import com.zalririx.common.BR;
import app.error2.ErrorMessage;
import app.listeners.ItemClickListener;
import app.selvafen.TicketClassSettingsViewModel;
import app.ui.binding2.BindingAdapters;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import snackbar.SnackBarUtils;

public class SelvaFenBinding2 extends SelvaFenBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Declares one included layout inside the view at binding index 1, placed at index 9 of the
     * bindings array.
     */
    @NonNull
    private static final IncludedLayouts sIncludes = new IncludedLayouts(15);

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"item_ticket_settings_automatic_stop"}, new int[]{9},
                new int[]{R.layout.item_ticket_settings_automatic_stop});
        // Views without binding expressions are found by id and stored at fixed indexes 10 to 14
        // of the bindings array.
        sViewsWithIds.put(R.id.scrollView2, 10);
        sViewsWithIds.put(R.id.travelPassesListView, 11);
        sViewsWithIds.put(R.id.passFooterHalfFareImage, 12);
        sViewsWithIds.put(R.id.passFooterHalfFareTitle, 13);
        sViewsWithIds.put(R.id.passFooterHalfFareParagraph, 14);
    }

    /**
     * Listener with source id 1, which onItemClick routes to selectSecondClass.
     */
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Listener with source id 2, which onItemClick routes to selectFirstClass.
     */
    @Nullable
    private final View.OnClickListener mStopClickListener;

    /**
     * Bits: 0x1 no-network report changed, 0x2 included binding changed, 0x4 continue-enabled
     * changed, 0x8 fare-type visibility changed, 0x10 MitaVio visibility changed, 0x20 new model,
     * 0x40 full invalidation.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created lazily on the first bind with a model and then reused; withModel only swaps the
     * model it calls.
     */
    private StopCallback mStopCallback;

    public SelvaFenBinding2(
            DataBindingComponent bindingComponent, View root) {
        // 15 slots: indexes 0 to 9 hold views or the included binding named in the layout, and
        // indexes 10 to 14 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SelvaFenBinding2(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // localFieldCount 5 reserves observer slots 0 to 4, which match the cases in
        // onFieldChange.
        super(bindingComponent, root, 5,
                (AbstractPaymentMethodItemBinding) bindings[9],
                (Text) bindings[7],
                (RadioGroup) bindings[3],
                (View) bindings[6],
                (Label) bindings[2],
                (Group) bindings[8],
                (FrameLayout) bindings[0],
                (ImageView) bindings[12],
                (Text) bindings[14],
                (Text) bindings[13],
                (RadioButton) bindings[5],
                (RadioButton) bindings[4],
                (NestedScrollView) bindings[10],
                (ConstraintLayout) bindings[1],
                (TravelPassesListView) bindings[11]);
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.travelPassesHeader);
        this.priceText.setTag(null);
        this.classRadioGroup.setTag(null);
        this.divider.setTag(null);
        this.sectionHeader.setTag(null);
        this.passGroup.setTag(null);
        this.passContainer.setTag(null);
        this.radioFirstClass.setTag(null);
        this.radioSecondClass.setTag(null);
        this.contentLayout.setTag(null);

        setRootTag(root);

        // The listeners hold only this binding and a source id; they are attached to the radio
        // buttons on the first full bind.
        this.mClickListener = new ItemClickListener(this, 1);
        this.mStopClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every apply mask in executeBindings (0x60, 0x61, 0x64, 0x68, 0x70), and
            // on its own it attaches the radio listeners, so it redoes everything; the included
            // binding is invalidated as well.
            mDirtyFlags = 0x40L;
        }
        this.travelPassesHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending for this binding.
        if (this.travelPassesHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TicketClassSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TicketClassSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in the header, error, enabled, pass-group and visibility masks, so a new
            // model rebuilds the header and re-reads all four LiveData values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe its own LiveData.
        this.travelPassesHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls in executeBindings: 0 is the no-network
        // report, 2 continue enabled, 3 fare-type visibility and 4 MitaVio visibility; slot 1 is
        // handled as a change of the included binding.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeWithTwoClassesContainer((AbstractPaymentMethodItemBinding) object, fieldId);
            }
            case 2: {
                return onChangeViewModelLabel((MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelEnabled((LiveData<Visibility>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelVisibility((LiveData<Visibility>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWithTwoClassesContainer(AbstractPaymentMethodItemBinding WithTwoClassesContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabel(MutableLiveData viewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(LiveData<Visibility> viewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(LiveData<Visibility> viewModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source ids come from the ItemClickListener constructors: the second-class radio sends 1
        // and the first-class radio sends 2. With no model bound, the tap does nothing.
        switch (sourceId) {
            case 1: {

                TicketClassSettingsViewModel viewModel = this.mViewModel;

                if (viewModel != null) {

                    viewModel.selectSecondClass();
                }
                break;
            }
            case 2: {

                TicketClassSettingsViewModel viewModel = this.mViewModel;

                if (viewModel != null) {

                    viewModel.selectFirstClass();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TicketClassSettingsViewModel viewModel = this.mViewModel;
        boolean viewModelEnabled = false;
        CharSequence viewModelTitle = null;
        StopCallback viewModelSectionHeaderOnClick = null;
        Integer viewModelSectionHeaderFieldBackgroundColor = null;
        CharSequence viewModelSectionHeaderContentDescription = null;
        boolean viewModelSectionHeaderIsRequired = false;
        Visibility viewModelPassGroupVisibility = null;
        ErrorMessage viewModelErrorMessage = null;
        int javaLangStringViewModelVisibilityGetValue = 0;
        Visibility viewModelVisibility = null;
        SectionHeaderTextData viewModelSectionHeader = null;
        // 0x7d is every bit except 0x2, so a change reported only through slot 1 reads nothing
        // here.
        if ((dirtyFlags & 0x7dL) != 0L) {

            // 0x60 covers only a new model or invalidation, because no LiveData feeds the header
            // data or its click callback.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSectionHeader()
                    viewModelSectionHeader = viewModel.getSectionHeader();

                    // read viewModel::onMitaVioSettingsClicked
                    StopCallback callbackViewModelOnMitaVioSettingsClickedViewModelC = mStopCallback;
                    // Keeping one callback instance across binds keeps its identity stable; only
                    // its model is replaced.
                    if (mStopCallback == null) {
                        callbackViewModelOnMitaVioSettingsClickedViewModelC = new StopCallback();
                        mStopCallback = callbackViewModelOnMitaVioSettingsClickedViewModelC;
                    }
                    // withModel returns null for a null model, but this branch runs only with a
                    // non-null one.
                    viewModelSectionHeaderOnClick = callbackViewModelOnMitaVioSettingsClickedViewModelC.withModel(viewModel);
                }

                // Without header data every header value keeps its default: null text, color and
                // description, and not required.
                if (viewModelSectionHeader != null) {
                    viewModelTitle = viewModelSectionHeader.getText();
                    viewModelSectionHeaderContentDescription = viewModelSectionHeader.getContentDescription();
                    viewModelSectionHeaderFieldBackgroundColor = viewModelSectionHeader.getBackgroundColor();
                    viewModelSectionHeaderIsRequired = viewModelSectionHeader.isRequired();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<ErrorMessage> viewModelErrorMessageLiveData = null;
                if (viewModel != null) {
                    viewModelErrorMessageLiveData = (LiveData) viewModel.getNoNetworkReport();
                }
                // Slot 0 now observes the current report LiveData, or nothing when there is no
                // model.
                updateLiveDataRegistration(0, viewModelErrorMessageLiveData);

                if (viewModelErrorMessageLiveData != null) {
                    viewModelErrorMessage = viewModelErrorMessageLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Boolean> viewModelEnabledLiveData = null;
                if (viewModel != null) {
                    viewModelEnabledLiveData = viewModel.getContinueEnabled();
                }
                updateLiveDataRegistration(2, viewModelEnabledLiveData);

                // A null LiveData or a null value unboxes to false, which disables the included
                // header's root below.
                viewModelEnabled = safeUnbox(viewModelEnabledLiveData != null ? viewModelEnabledLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<Visibility> viewModelPassGroupVisibilityLiveData = null;
                if (viewModel != null) {
                    viewModelPassGroupVisibilityLiveData = viewModel.getFareTypeVisibility();
                }
                updateLiveDataRegistration(3, viewModelPassGroupVisibilityLiveData);

                if (viewModelPassGroupVisibilityLiveData != null) {
                    viewModelPassGroupVisibility = viewModelPassGroupVisibilityLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Visibility> viewModelVisibilityLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getVisibility()
                    viewModelVisibilityLiveData = viewModel.getMitaVioVisibility();
                }
                updateLiveDataRegistration(4, viewModelVisibilityLiveData);

                if (viewModelVisibilityLiveData != null) {
                    viewModelVisibility = viewModelVisibilityLiveData.getValue();
                }

                // Only the int from Visibility.getValue() reaches sectionHeader, and it stays 0
                // when the LiveData or its value is null; the other three views receive the
                // Visibility object itself.
                if (viewModelVisibility != null) {
                    // read viewModel.getVisibility().getValue().getValue()
                    javaLangStringViewModelVisibilityGetValue = viewModelVisibility.getValue();
                }
            }
        }
        // The enabled state is applied to the included header's root view, not to a radio button.
        if ((dirtyFlags & 0x64L) != 0) {

            this.travelPassesHeader.getRoot().setEnabled(viewModelEnabled);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // When no model is bound, a null click action is passed; the included binding then
            // receives the same model.
            BindingAdapters.bindOnClick(this.travelPassesHeader.getRoot(), viewModelSectionHeaderOnClick);
            this.travelPassesHeader.setViewModel(viewModel);

            this.sectionHeader.setText(viewModelTitle);
            this.sectionHeader.setFieldBackgroundColor(viewModelSectionHeaderFieldBackgroundColor);
            this.sectionHeader.setIsRequired(viewModelSectionHeaderIsRequired);
            if (getBuildSdkInt() >= 4) {
                this.sectionHeader.setContentDescription(viewModelSectionHeaderContentDescription);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {

            BindingAdapters.setVisibility(this.priceText, viewModelVisibility);
            BindingAdapters.setVisibility(this.classRadioGroup, viewModelVisibility);
            BindingAdapters.setVisibility(this.divider, viewModelVisibility);
            this.sectionHeader.setVisibility(javaLangStringViewModelVisibilityGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            BindingAdapters.setVisibility(this.passGroup, viewModelPassGroupVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Runs whenever the report, model or invalidation bits are set, so a full invalidation
            // passes the current report, possibly null, to showSnackbar again.
            SnackBarUtils.showSnackbar(this.passContainer, viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listeners cross over their field names: the first-class radio uses the source-2
            // listener and the second-class radio uses the source-1 listener, which matches the
            // class each one selects in onItemClick.
            this.radioFirstClass.setOnClickListener(this.mStopClickListener);
            this.radioSecondClass.setOnClickListener(this.mClickListener);
        }
        // Runs the included binding's pending bindings last, after it has received the model
        // above.
        executeBindingsOn(this.travelPassesHeader);
    }
    // Listener Stub Implementations
    public static class StopCallback implements Function0<Unit> {
        /**
         * The model whose onMitaVioSettingsClicked runs on invoke; it is set only through
         * withModel and is replaced on each bind.
         */
        private TicketClassSettingsViewModel model;
        @Override
        public Unit invoke() {
            // invoke expects withModel to have stored a non-null model, and it returns null rather
            // than a Unit instance.
            this.model.onMitaVioSettingsClicked();
            return null;
        }

        public StopCallback withModel(TicketClassSettingsViewModel model) {
            this.model = model;
            // Returning null for a null model means the click adapter receives no action at all.
            return (model == null) ? null : this;
        }
    }
}
