/*
 * Keeps a community selection screen in step with a JalteToViewModel2: observable fields drive the
 * community list, the button, the empty text, the group's visibility and a snackbar, and a button
 * click calls back into the view model. Field and view-model changes only OR a bit into
 * mDirtyFlags under the lock and request a rebind; executeBindings takes and clears the bits and
 * reaches only the views whose masks match. The list setup reads five values together, so a change
 * to any of its four observed fields re-reads all of them. The click handler and item decoration
 * come from plain getters that are not observed and are re-read only when their block runs.
 */
package app.jalteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.obnomex.CommunityBindingsKt;
import app.obnomex.JalteToViewModel2;
import app.error2.ErrorMessage;
import app.constants2.InputLimits;
import app.ui.binding2.BindingAdapters;

import callback.ClickCallback;

import com.zalririx.common.domain.model.Community;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.jalteto.R;

import kotlin.jvm.functions.Function1;

import snackbar.SnackBarUtils;

import java.util.List;

/**
 * Binds seven observable fields of JalteToViewModel2 to the list, the button, the empty
 * text, the group and a snackbar. The nine dirty bits are listed in the flag mapping at the
 * bottom.
 */
public class FragmentJalteToBindingImpl extends FragmentJalteToBinding implements ClickCallback.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The background view is found by this id rather than by a binding tag, and mapBindings
        // stores it at index 5.
        sViewsWithIds.put(R.id.continueBackground, 5);
    }
    /**
     * Built once around this object as listener, with id 1, and attached to the button only on the
     * initial-binding pass.
     */
    private final View.OnClickListener mCallback1;

    /**
     * -1 sets every bit, so hasPendingBindings is true until the constructor's invalidateAll
     * replaces it with 0x100.
     */
    private long mDirtyFlags = -1;
    /**
     * The root layout has no public field; it is kept here as the parent view for the snackbar.
     */
    private final ConstraintLayout rootLayout;

    public FragmentJalteToBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root layout, 1 recycler, 2 empty text, 3 button, 4 group, 5 background.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentJalteToBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable slots, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (ButtonRounded) bindings[3]
            , (View) bindings[5]
            , (RecyclerView) bindings[1]
            , (Text) bindings[2]
            , (Group) bindings[4]
            );
        // Tags are cleared on each view found by tag; the background, found by id, is left
        // untouched.
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        this.group.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x100 lies in every mask used in executeBindings, so every
                // value is re-read and the click listener attached, covering any narrower pending
                // bits.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // InputLimits.MAX_LENGTH is the only variable id accepted; any other returns false.
        if (InputLimits.MAX_LENGTH == variableId) {
            setViewModel((JalteToViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(JalteToViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 lies in every read mask, so a new view model re-reads all fields and both plain
            // getters and moves every registration. The click listener, which needs 0x100, is not
            // re-attached.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(InputLimits.MAX_LENGTH);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 filtered list, 1 payment flow flag, 2
        // error message, 3 button-enabled, 4 selected community, 5 description text, 6 loading. A
        // true return makes ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilteredCommunities((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelPaymentFlowActive((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelButtonEnabled((ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedCommunity((ObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelDescriptionText((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilteredCommunities(ObservableField ViewModelFilteredCommunities, int fieldId) {
        // Only a fieldId equal to InputLimits.MIN_LENGTH marks the bit, and other ids return
        // false. The six handlers below do the same, each with its own bit.
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentFlowActive(ObservableBoolean ViewModelPaymentFlowActive, int fieldId) {
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(ObservableField ViewModelErrorMessage, int fieldId) {
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(ObservableField ViewModelButtonEnabled, int fieldId) {
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCommunity(ObservableField ViewModelSelectedCommunity, int fieldId) {
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionText(ObservableInt ViewModelDescriptionText, int fieldId) {
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so that a change arriving mid-pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model or a field is null: false flags, null objects and 0
        // for the description text.
        boolean viewModelPaymentFlowActive = false;
        boolean viewModelButtonEnabledJavaLangBooleanFalse = false;
        boolean viewModelLoading = false;
        java.lang.Boolean viewModelButtonEnabled = null;
        Community viewModelSelectedCommunity = null;
        List viewModelFilteredCommunities = null;
        int ViewModelDescriptionText = 0;
        JalteToViewModel2 viewModel = mViewModel;
        Function1<Community, kotlin.Unit> viewModelCommunityClickHandler = null;
        ErrorMessage viewModelErrorMessage = null;
        androidx.recyclerview.widget.DividerItemDecoration viewModelItemDecoration = null;


        // 0x1ff covers all nine bits.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x1d9 is bits 0, 3, 4, 6, 7 and 8: the list, button-enabled, selected community and
            // loading fields, a new view model, or the first pass. They are read together because
            // setupCommunityRecycler takes them all; for example, a loading change (0x40) also
            // re-reads the list, the selection and the click handler.
            if ((dirtyFlags & 0x1d9L) != 0) {
                ObservableField viewModelFilteredCommunitiesField = null;
                ObservableField viewModelButtonEnabledField = null;
                ObservableField viewModelSelectedCommunityField = null;
                ObservableBoolean viewModelLoadingField = null;
                // The click handler is read here but never registered, so a new handler object is
                // picked up only on a pass that runs this block.
                if (viewModel != null) {
                    // read viewModel.filteredCommunities
                    viewModelFilteredCommunitiesField = viewModel.getFilteredCommunities();
                    // read viewModel.communityClickHandler
                    viewModelCommunityClickHandler = viewModel.getCommunityClickHandler();
                    // read viewModel.buttonEnabled
                    viewModelButtonEnabledField = viewModel.getButtonEnabled();
                    // read viewModel.selectedCommunity
                    viewModelSelectedCommunityField = viewModel.getSelectedCommunity();
                    // read viewModel.loading
                    viewModelLoadingField = viewModel.getLoading();
                }
                // Slots 0, 3, 4 and 6 are moved onto the fields this view model returns; a null
                // field leaves its slot without a listener.
                updateRegistration(0, viewModelFilteredCommunitiesField);
                updateRegistration(3, viewModelButtonEnabledField);
                updateRegistration(4, viewModelSelectedCommunityField);
                updateRegistration(6, viewModelLoadingField);
                if (viewModelFilteredCommunitiesField != null) {
                    viewModelFilteredCommunities = (List) viewModelFilteredCommunitiesField.get();
                }
                if (viewModelButtonEnabledField != null) {
                    viewModelButtonEnabled = (java.lang.Boolean) viewModelButtonEnabledField.get();
                }
                if (viewModelSelectedCommunityField != null) {
                    viewModelSelectedCommunity = (Community) viewModelSelectedCommunityField.get();
                }
                if (viewModelLoadingField != null) {
                    viewModelLoading = viewModelLoadingField.get();
                }
                // safeUnbox turns a null Boolean into false, so an unset buttonEnabled value
                // reaches the recycler as false.
                viewModelButtonEnabledJavaLangBooleanFalse = safeUnbox(viewModelButtonEnabled);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableBoolean viewModelPaymentFlowActiveField = null;
                if (viewModel != null) {
                    // read viewModel.paymentFlowActive
                    viewModelPaymentFlowActiveField = viewModel.getPaymentFlowActive();
                }
                updateRegistration(1, viewModelPaymentFlowActiveField);
                if (viewModelPaymentFlowActiveField != null) {
                    viewModelPaymentFlowActive = viewModelPaymentFlowActiveField.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField viewModelErrorMessageField = null;
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessageField = viewModel.getErrorMessage();
                }
                updateRegistration(2, viewModelErrorMessageField);
                if (viewModelErrorMessageField != null) {
                    viewModelErrorMessage = (ErrorMessage) viewModelErrorMessageField.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableInt viewModelDescriptionTextField = null;
                if (viewModel != null) {
                    // read viewModel.descriptionText
                    viewModelDescriptionTextField = viewModel.getDescriptionText();
                }
                updateRegistration(5, viewModelDescriptionTextField);
                if (viewModelDescriptionTextField != null) {
                    ViewModelDescriptionText = viewModelDescriptionTextField.get();
                }
            }
            // itemDecoration has no dirty bit of its own, so it is re-read only on the first pass
            // or after setViewModel (0x180); with no view model, replaceItemDecoration gets null.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel.itemDecoration
                viewModelItemDecoration = viewModel.getItemDecoration();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // Set once; the listener reads mViewModel when clicked, so a later view model is used
            // without re-attaching.
            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The button's state is derived from the selected community, not from the
            // buttonEnabled field. Mask 0x190 is contained in 0x1d9, so viewModelSelectedCommunity
            // was read in this same pass.
            CommunityBindingsKt.setButtonEnabled(this.button, viewModelSelectedCommunity);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Runs on an error message change, a new view model or the first pass, each time with
            // whatever message is current, null included.
            SnackBarUtils.showSnackbar(this.rootLayout, viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.replaceItemDecoration(this.recyclerView, viewModelItemDecoration);
        }
        if ((dirtyFlags & 0x1d9L) != 0) {
            // For example, a selected community change (0x10) matches both 0x190 and 0x1d9, so the
            // button and the list are refreshed in the same pass.
            CommunityBindingsKt.setupCommunityRecycler(this.recyclerView, viewModelFilteredCommunities, viewModelSelectedCommunity, viewModelCommunityClickHandler, viewModelLoading, viewModelButtonEnabledJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The int from descriptionText goes straight to setText; it is 0 when no view model is
            // set.
            this.emptyText.setText(ViewModelDescriptionText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Group visibility follows paymentFlowActive, which is false when no view model is
            // set.
            CommunityBindingsKt.setGroupVisible(this.group, viewModelPaymentFlowActive);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        JalteToViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Clicks while no view model is set are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // saveOriginalCommunity takes no arguments; sourceId and the clicked view are not used.
        if (viewModelJavaLangObjectNull) {

            // read viewModel::saveOriginalCommunity
            viewModel.saveOriginalCommunity();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.filteredCommunities
        flag 1 (0x2L): viewModel.paymentFlowActive
        flag 2 (0x4L): viewModel.errorMessage
        flag 3 (0x8L): viewModel.buttonEnabled
        flag 4 (0x10L): viewModel.selectedCommunity
        flag 5 (0x20L): viewModel.descriptionText
        flag 6 (0x40L): viewModel.loading
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): initial binding
    flag mapping end*/
}
