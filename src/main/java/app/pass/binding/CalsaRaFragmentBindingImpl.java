/*
 * Connects a CalsaRaViewModel to the views declared by CalsaRaFragmentBinding and keeps them in
 * step with nine observable values, seven LiveData and two StateFlow. Each observable sits in a
 * numbered registration slot. When one changes, onFieldChange sets its bit in mDirtyFlags and a
 * rebind is requested; executeBindings then reads and clears those bits, re-reads only the
 * affected values and pushes them into the views. The view model bit and the initial-bind bit are
 * part of every mask, so either one refreshes everything, while text typed into the search input
 * flows back through an inverse listener into the view model's number input.
 */
package app.pass.binding;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.TextInput;
import com.zalririx.pass.R;
import com.zalririx.pass.ui.calsaRa.CalsaRaViewModel;

import app.ui.binding2.BindingAdapters;
import app.error2.ErrorMessage;
import snackbar.SnackBarUtils;
import com.zalririx.common.BR;
import kotlin.Unit;
import pass.details.PassBindingAdapters;

import java.util.List;

public class CalsaRaFragmentBindingImpl extends CalsaRaFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id and stored at these
        // indices of the bindings array; the constructor passes indices 8, 9 and 10 to the base
        // class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calsaRaImage, 8);
        sViewsWithIds.put(R.id.calsaRaNumberTitle, 9);
        sViewsWithIds.put(R.id.calsaRaNumberBackground, 10);
    }
    // views
    private final NestedScrollView mScrollView;
    private final ConstraintLayout mRootLayout;
    private final ProgressBar mProgressBar;
    // writes the typed number back into the view model
    private androidx.databinding.InverseBindingListener mInputTextListener = new androidx.databinding.InverseBindingListener() {
        // Reads the current text from the search input and stores it in the view model's
        // NumberInput flow. If no view model is bound, or it returns no flow, the typed text is
        // dropped. If the stored value changes, slot 0 sees it and the text is written back to the
        // input on the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.NumberInput
            String ViewModelNumberInputJavaLangString = BindingAdapters.getText(CalsaRaFragmentBindingImpl.this.searchInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.NumberInput
            MutableStateFlow viewModelNumberInput = null;
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            // viewModel.NumberInput != null
            boolean viewModelNumberInputJavaLangObjectNull = false;
            // viewModel
            CalsaRaViewModel viewModel = mViewModel;
            if (viewModelJavaLangObjectNull) {
                viewModelNumberInput = viewModel.getNumberInput();

                viewModelNumberInputJavaLangObjectNull = (viewModelNumberInput) != (null);
                if (viewModelNumberInputJavaLangObjectNull) {
                    viewModelNumberInput.setValue((java.lang.String) ViewModelNumberInputJavaLangString);
                }
            }
        }
    };
    /**
     * One click action reused across passes. It is created the first time executeBindings runs
     * with a view model present and is then re-pointed at each new view model.
     */
    private ZoneListAction mCalsaRaAction;


    /**
     * Maps the inflated view tree into an 11-entry array: indices 0 to 7 hold the tagged views and
     * 8 to 10 hold the id-only views listed in sViewsWithIds.
     */
    public CalsaRaFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CalsaRaFragmentBindingImpl(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // 9 is the number of observable slots, matching cases 0 to 8 in onFieldChange. The array
        // indices must follow the parent constructor's parameter order; for example, index 8 is
        // the image and index 10 is the divider.
        super(bindingComponent, root, 9
            , (ButtonRounded) bindings[7]
            , (Text) bindings[6]
            , (RecyclerView) bindings[5]
            , (Text) bindings[4]
            , (ImageView) bindings[8]
            , (TextInput) bindings[2]
            , (View) bindings[10]
            , (Text) bindings[9]
            );
        // Clears the binding tags the layout left on each tagged view; the id-only views at
        // indices 8 to 10 are not touched.
        this.submitButton.setTag(null);
        this.titleText.setTag(null);
        this.zonesRecyclerView.setTag(null);
        this.subtitleText.setTag(null);
        this.mScrollView = (NestedScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[1];
        this.mRootLayout.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[3];
        this.mProgressBar.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // At this point only the initial-bind bit is pending. Every group in executeBindings tests
        // 0x400, so the first pass computes and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits instead of OR-ing into them, because 0x400 alone
                // already selects every group.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count; it has no included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used by the update…Registration calls in
        // executeBindings. Each slot's bit is 1 << slot; for example, slot 5 sets 0x20.
        switch (localFieldId) {
        case 0 :
            return onChangeInputText((MutableStateFlow) object, fieldId);
        case 1 :
            return onChangeError((MutableLiveData) object, fieldId);
        case 2 :
            return onChangeCardNumber((MutableLiveData) object, fieldId);
        case 3 :
            return onChangeInputEnabled((LiveData) object, fieldId);
        case 4 :
            return onChangeProgressVisibility((MutableLiveData) object, fieldId);
        case 5 :
            return onChangeTravelCardItems((MutableLiveData) object, fieldId);
        case 6 :
            return onChangeLoading((MutableLiveData) object, fieldId);
        case 7 :
            return onChangeNumberErrorMessage((StateFlow) object, fieldId);
        case 8 :
            return onChangeEditMode((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper reacts only to a whole-object change (BR._all). It sets the slot's bit
     * and returns true so that a rebind is scheduled; any other field id is ignored and returns
     * false.
     */
    private boolean onChangeInputText(MutableStateFlow InputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(MutableLiveData Error, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the LiveData returned by getHasNumber, which is read together with EditMode in
     * the 0x704 group.
     */
    private boolean onChangeCardNumber(MutableLiveData CardNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the LiveData returned by getButtonEnabled, which drives the search input's
     * enabled state.
     */
    private boolean onChangeInputEnabled(LiveData InputEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressVisibility(MutableLiveData ProgressVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelCardItems(MutableLiveData TravelCardItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNumberErrorMessage(StateFlow NumberErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditMode(MutableLiveData EditMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only the viewModel variable is accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((CalsaRaViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CalsaRaViewModel ViewModel) {
        // The field is assigned before bit 0x200 is set, so the next pass reads the new model.
        // That bit is in every group, so each group re-fetches its observable from the new model
        // and moves its slot registration to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshots and clears the pending bits under the lock, then does the work outside it.
            // A change that arrives mid-pass sets fresh bits for a later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalsaRaViewModel viewModel = mViewModel;
        boolean editMode;
        boolean inputEnabled;
        int progressVisibility;
        List travelCardItems;
        String numberErrorMessage;
        ErrorMessage error;
        boolean hasNumber;
        ZoneListAction calsaRaAction;
        boolean loading;
        String numberInput;
        androidx.recyclerview.widget.DividerItemDecoration viewModelItemDecoration;
        // 0x7ff covers all eleven bits. Each inner group tests its own slot bit plus 0x600; for
        // example, 0x601 means NumberInput changed, a new view model was set, or this is the first
        // bind.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                MutableStateFlow viewModelNumberInput;
                if (viewModel != null) {
                    viewModelNumberInput = viewModel.getNumberInput();
                } else {
                    viewModelNumberInput = null;
                }
                // Moves slot 0 onto the current NumberInput flow so that later emissions reach
                // onChangeInputText.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelNumberInput);
                if (viewModelNumberInput != null) {
                    numberInput = (String) viewModelNumberInput.getValue();
                } else {
                    numberInput = null;
                }
            } else {
                numberInput = null;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData viewModelError;
                if (viewModel != null) {
                    viewModelError = viewModel.getError();
                } else {
                    viewModelError = null;
                }
                updateLiveDataRegistration(1, viewModelError);
                if (viewModelError != null) {
                    error = (ErrorMessage) viewModelError.getValue();
                } else {
                    error = null;
                }
            } else {
                error = null;
            }
            // The submit button state needs both HasNumber and EditMode, so mask 0x704 covers
            // slots 2 and 8, and both values are re-read when either one changes.
            if ((dirtyFlags & 0x704L) != 0) {
                LiveData viewModelCardNumber;
                LiveData viewModelEditMode;
                if (viewModel != null) {
                    viewModelCardNumber = viewModel.getHasNumber();
                    viewModelEditMode = viewModel.getEditMode();
                } else {
                    viewModelCardNumber = null;
                    viewModelEditMode = null;
                }
                updateLiveDataRegistration(2, viewModelCardNumber);
                updateLiveDataRegistration(8, viewModelEditMode);
                Boolean hasNumberValue = viewModelCardNumber != null ? (Boolean) viewModelCardNumber.getValue() : null;
                Boolean editModeValue = viewModelEditMode != null ? (Boolean) viewModelEditMode.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value yields false here.
                hasNumber = ViewDataBinding.safeUnbox(hasNumberValue);
                editMode = ViewDataBinding.safeUnbox(editModeValue);
            } else {
                hasNumber = false;
                editMode = false;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData viewModelInputEnabled;
                if (viewModel != null) {
                    viewModelInputEnabled = viewModel.getButtonEnabled();
                } else {
                    viewModelInputEnabled = null;
                }
                updateLiveDataRegistration(3, viewModelInputEnabled);
                inputEnabled = ViewDataBinding.safeUnbox(viewModelInputEnabled != null ? (Boolean) viewModelInputEnabled.getValue() : null);
            } else {
                inputEnabled = false;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData viewModelProgressVisibility;
                if (viewModel != null) {
                    viewModelProgressVisibility = viewModel.getVisibility();
                } else {
                    viewModelProgressVisibility = null;
                }
                updateLiveDataRegistration(4, viewModelProgressVisibility);
                // A null Integer unboxes to 0, which is View.VISIBLE, so the progress bar is shown
                // while the value is unset.
                progressVisibility = ViewDataBinding.safeUnbox(viewModelProgressVisibility != null ? (Integer) viewModelProgressVisibility.getValue() : null);
            } else {
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData viewModelTravelCardItems;
                if (viewModel != null) {
                    viewModelTravelCardItems = viewModel.getTravelCardItems();
                } else {
                    viewModelTravelCardItems = null;
                }
                updateLiveDataRegistration(5, viewModelTravelCardItems);
                if (viewModelTravelCardItems != null) {
                    travelCardItems = (List) viewModelTravelCardItems.getValue();
                } else {
                    travelCardItems = null;
                }
            } else {
                travelCardItems = null;
            }
            // The click action and the item decoration depend only on the view model itself. They
            // are refreshed only for bits 9 and 10, and only when a view model is present;
            // otherwise both become null.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                ZoneListAction action = this.mCalsaRaAction;
                if (action == null) {
                    action = new ZoneListAction();
                    this.mCalsaRaAction = action;
                }
                // bind re-points the shared action at this model and returns it. A click then
                // calls sendValidationAction on whichever model was bound last.
                calsaRaAction = action.bind(viewModel);
                viewModelItemDecoration = viewModel.getItemDecoration();
            } else {
                calsaRaAction = null;
                viewModelItemDecoration = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(6, viewModelLoading);
                loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                StateFlow viewModelNumberErrorMessage;
                if (viewModel != null) {
                    viewModelNumberErrorMessage = viewModel.getNumberErrorMessage();
                } else {
                    viewModelNumberErrorMessage = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelNumberErrorMessage);
                if (viewModelNumberErrorMessage != null) {
                    numberErrorMessage = (String) viewModelNumberErrorMessage.getValue();
                } else {
                    numberErrorMessage = null;
                }
            } else {
                numberErrorMessage = null;
            }
        } else {
            // No bit is set, so every value keeps its neutral default. No apply mask below can
            // match either, so nothing is written to the views.
            loading = false;
            viewModelItemDecoration = null;
            hasNumber = false;
            calsaRaAction = null;
            editMode = false;
            inputEnabled = false;
            progressVisibility = 0;
            travelCardItems = null;
            error = null;
            numberErrorMessage = null;
            numberInput = null;
        }
        // Each view update uses the same mask as the value it reads, so a view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0x600L) != 0) {
            BindingAdapters.bindOnClick(this.submitButton, calsaRaAction);
            BindingAdapters.replaceItemDecoration(this.zonesRecyclerView, viewModelItemDecoration);
        }
        if ((dirtyFlags & 0x704L) != 0) {
                PassBindingAdapters.setButtonEnabled(this.submitButton, hasNumber, editMode);
        }
        if ((dirtyFlags & 0x640L) != 0) {
                // The title, the list and the subtitle all follow the same loading value.
                BindingAdapters.setVisible(this.titleText, loading);
                BindingAdapters.setVisible(this.zonesRecyclerView, loading);
                BindingAdapters.setVisible(this.subtitleText, loading);
        }
        if ((dirtyFlags & 0x620L) != 0) {
                BindingAdapters.setItems(this.zonesRecyclerView, travelCardItems);
        }
        if ((dirtyFlags & 0x602L) != 0) {
                // Runs on every error change and on each new view model or first bind, passing
                // whatever error holds, including null.
                SnackBarUtils.showSnackbar(this.mRootLayout, error);
        }
        if ((dirtyFlags & 0x610L) != 0) {
                this.mProgressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
                this.searchInput.setEnabled(inputEnabled);
        }
        if ((dirtyFlags & 0x680L) != 0) {
                this.searchInput.setError(numberErrorMessage);
        }
        if ((dirtyFlags & 0x601L) != 0) {
                // Pushes the flow's text into the input. Typing goes the other way through
                // mInputTextListener, which updates the flow and brings control back here on a
                // later pass.
                this.searchInput.setInputText(numberInput);
        }
        if ((dirtyFlags & 0x400L) != 0) {
                // The text listener is attached only when the initial-bind bit is set, which only
                // invalidateAll does; setting a new view model does not attach another listener.
                BindingAdapters.addTextChangedListener(this.searchInput, mInputTextListener);
        }
    }
    /**
     * Click action for the submit button. invoke() calls sendValidationAction on the last bound view model.
     */
    public static class ZoneListAction implements kotlin.jvm.functions.Function0{
        /**
         * The model captured by the most recent bind call; invoke reads it at click time.
         */
        private CalsaRaViewModel value;
        @Override
        public Unit invoke() {
            this.value.sendValidationAction();
            return null;
        }

        public ZoneListAction bind(CalsaRaViewModel value) {
            this.value = value;
            // Returns null instead of the action when the model is null.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.NumberInput
        flag 1 (0x2L): viewModel.Error
        flag 2 (0x4L): viewModel.HasNumber
        flag 3 (0x8L): viewModel.InputEnabled
        flag 4 (0x10L): viewModel.ProgressVisibility
        flag 5 (0x20L): viewModel.TravelCardItems
        flag 6 (0x40L): viewModel.Loading
        flag 7 (0x80L): viewModel.NumberErrorMessage
        flag 8 (0x100L): viewModel.EditMode
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): initial bind
    flag mapping end*/
}
