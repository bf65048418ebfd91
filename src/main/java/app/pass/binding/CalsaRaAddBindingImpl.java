/*
 * Keeps the add-pass screen in step with a CalsaRaViewModel in both directions. Six view-model
 * values are observed as local fields 0 to 5. Each change sets a dirty bit through onFieldChange,
 * and setViewModel or invalidateAll set the two higher bits. executeBindings swaps the flags to
 * zero under the lock, re-reads only the values whose bits are set, re-registers their observers
 * and pushes the results into the views. Text typed into the search input flows back to the view
 * model's number flow, and a confirm click calls sendValidationAction through ResetPassCallback.
 */
package app.pass.binding;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.error2.ErrorMessage;
import app.ui.binding2.BindingAdapters;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.TextInput;
import com.zalririx.pass.R;
import com.zalririx.pass.ui.calsaRa.CalsaRaViewModel;
import com.zalririx.common.BR;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import snackbar.SnackBarUtils;

/**
 * Binds a CalsaRaViewModel to the add-pass views. Each observed value owns one dirty bit, and
 * executeBindings only touches the views whose bits are set.
 */
public class CalsaRaAddBindingImpl extends CalsaRaNumberBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids of views that have no binding expression to slots 5 to 9 of the bindings
     * array. Slots 0 to 4 are cast in the constructor to the bound views, which gives the 10 slots
     * passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.calsaRaNumberTitle, 5);
        viewsWithIds.put(R.id.calsaRaNumberBackground, 6);
        viewsWithIds.put(R.id.calsaRaImage, 7);
        viewsWithIds.put(R.id.calsaRaLabelInfoText, 8);
        viewsWithIds.put(R.id.findCalsaRaNumber, 9);
    }

    private final ScrollView scrollView;
    private final ConstraintLayout contentLayout;
    private final ProgressBar progressBar;

    /**
     * Created lazily in executeBindings and reused on every later rebind, with attach pointing it
     * at the current view model.
     */
    private ResetPassCallback resetCallback;

    // writes text typed into the search input back to the view model
    private InverseBindingListener numberChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String numberInput = BindingAdapters.getText(searchInput);
            CalsaRaViewModel viewModel = mViewModel;
            // With no view model, or a null number flow, the typed text is dropped rather than
            // stored.
            if (viewModel != null) {
                MutableStateFlow numberInput_ = viewModel.getNumberInput();
                if (numberInput_ != null) {
                    numberInput_.setValue(numberInput);
                }
            }
        }
    };

    // bits 0x1-0x20: observed fields 0-5, 0x40: view model, 0x80: initial full binding
    private long dirtyFlags = -1L;

    public CalsaRaAddBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 9 of the array returned by mapBindings are cast to fixed view types below, so
        // the layout must keep that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private CalsaRaAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local fields and matches cases 0 to 5 of onFieldChange. The views
        // passed here are handed to CalsaRaNumberBinding.
        super(bindingComponent, root, 6, (ButtonRounded) bindings[4]
                , (Text) bindings[9]
                , (ImageView) bindings[7]
                , (Text) bindings[8]
                , (TextInput) bindings[2]
                , (View) bindings[6]
                , (Text) bindings[5]
        );
        // The tags were only needed to locate bound views while mapping, so each is cleared once
        // its view is stored.
        this.confirmButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // Sets only bit 0x80, replacing the -1 start value, so the first executeBindings refreshes
        // every view and also registers the text listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a field change that has not been bound yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs the flags, but 0x80 is part of every mask in
            // executeBindings, so every view is still refreshed.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered for that slot in executeBindings: 0 is the number
        // input flow, 1 the error LiveData, 2 has-number, 3 button-enabled, 4 visibility and 5 the
        // number error message flow. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNumberValue((MutableStateFlow) object, fieldId);
            case 1 :
                return onChangeInputText((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeLoadingState((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeEnabledState((MediatorLiveData) object, fieldId);
            case 4 :
                return onChangeErrorState((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeErrorText((StateFlow) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNumberValue(MutableStateFlow NumberValue, int fieldId) {
        // Only a whole-value change (BR._all) sets a bit. Any other field id is ignored and
        // reports no change, and the five methods below follow the same pattern.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInputText(MutableLiveData InputText, int fieldId) {
        // Bit 0x2 belongs to slot 1, the view model's error LiveData, and leads only to the
        // snackbar being shown.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(MutableLiveData LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabledState(MediatorLiveData EnabledState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorState(MutableLiveData ErrorState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorText(StateFlow ErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, so the caller knows this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((CalsaRaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CalsaRaViewModel ViewModel) {
        // A null view model is allowed. The next executeBindings then unregisters all six
        // observers and binds the defaults false, 0 and null.
        mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        // This schedules executeBindings rather than running it, so several changes in a row are
        // bound in one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the same lock the change callbacks use means a change that
        // arrives during binding sets a fresh bit. It is bound on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the view model or a value is missing. progressVisibility 0 is
        // View.VISIBLE, and false hides the confirm button and disables the input.
        int progressVisibility = 0;
        boolean inputEnabled = false;
        MutableStateFlow numberValueGet = null;
        ErrorMessage viewModelErrorGetValue = null;
        boolean confirmVisible = false;
        String errorTextGetValue = null;
        LiveData viewModelHasCalsaRaNumber = null;
        String inputTextGet = null;
        LiveData viewModelButtonEnabled = null;
        StateFlow errorText = null;
        LiveData viewModelVisibility = null;
        LiveData viewModelError = null;
        Boolean booleanValViewModelHasCalsaRaNumber = null;
        Boolean booleanValViewModelButtonEnabled = null;
        Integer viewModelVisibilityValue = null;
        ResetPassCallback viewModelAttachAddAction = null;
        CalsaRaViewModel viewModel = mViewModel;
        // Each mask is one field bit plus 0xc0, so a field is re-read when it changed, when the
        // view model was replaced, or on a full rebind. For example, flags 0x2 match only 0xc2
        // (0x2 & 0xc1 is 0), so only the snackbar runs. Flags 0x40 match every block except the
        // listener block at 0x80.
        if ((dirtyFlags & 0xff) != 0) {
            if ((dirtyFlags & 0xc1) != 0) {
                if (viewModel != null) {
                    numberValueGet = viewModel.getNumberInput();
                }
                // Re-registering with the current flow replaces the observer on a previous view
                // model's flow. Passing null leaves slot 0 unobserved.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, numberValueGet);
                if (numberValueGet != null) {
                    inputTextGet = (String) numberValueGet.getValue();
                }
            }
            if ((dirtyFlags & 0xc2) != 0) {
                if (viewModel != null) {
                    viewModelError = viewModel.getError();
                }
                updateLiveDataRegistration(1, viewModelError);
                if (viewModelError != null) {
                    viewModelErrorGetValue = (ErrorMessage) viewModelError.getValue();
                }
            }
            if ((dirtyFlags & 0xc4) != 0) {
                if (viewModel != null) {
                    viewModelHasCalsaRaNumber = viewModel.getHasNumber();
                }
                updateLiveDataRegistration(2, viewModelHasCalsaRaNumber);
                if (viewModelHasCalsaRaNumber != null) {
                    booleanValViewModelHasCalsaRaNumber = (Boolean) viewModelHasCalsaRaNumber.getValue();
                }
                // safeUnbox turns a null Boolean into false, so an unset has-number value hides
                // the confirm button.
                confirmVisible = ViewDataBinding.safeUnbox(booleanValViewModelHasCalsaRaNumber);
            }
            if ((dirtyFlags & 0xc8) != 0) {
                if (viewModel != null) {
                    viewModelButtonEnabled = viewModel.getButtonEnabled();
                }
                updateLiveDataRegistration(3, viewModelButtonEnabled);
                if (viewModelButtonEnabled != null) {
                    booleanValViewModelButtonEnabled = (Boolean) viewModelButtonEnabled.getValue();
                }
                inputEnabled = ViewDataBinding.safeUnbox(booleanValViewModelButtonEnabled);
            }
            if ((dirtyFlags & 0xd0) != 0) {
                if (viewModel != null) {
                    viewModelVisibility = viewModel.getVisibility();
                }
                updateLiveDataRegistration(4, viewModelVisibility);
                if (viewModelVisibility != null) {
                    viewModelVisibilityValue = (Integer) viewModelVisibility.getValue();
                }
                // The Integer goes straight to setVisibility below, and a null value unboxes to 0.
                progressVisibility = ViewDataBinding.safeUnbox(viewModelVisibilityValue);
            }
            // This block depends only on the view-model and full-rebind bits, so the click action
            // is refreshed when the view model changes but not on field updates.
            if ((dirtyFlags & 0xc0) != 0) {
                if (viewModel != null) {
                    if (this.resetCallback == null) {
                        resetCallback = new ResetPassCallback();
                    }
                    // Inside this branch attach always returns the callback. With no view model
                    // the action stays null, and bindOnClick receives null.
                    viewModelAttachAddAction = this.resetCallback.attach(viewModel);
                }
            }
            if ((dirtyFlags & 0xe0) != 0) {
                if (viewModel != null) {
                    errorText = viewModel.getNumberErrorMessage();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, errorText);
                if (errorText != null) {
                    errorTextGetValue = (String) errorText.getValue();
                }
            }
        }
        // Every value is read before any view is touched, and the writes below use only the locals
        // computed above.
        if ((dirtyFlags & 0xc4) != 0) {
            BindingAdapters.setVisible(this.confirmButton, confirmVisible);
        }
        if ((dirtyFlags & 0xc0) != 0) {
            BindingAdapters.bindOnClick(this.confirmButton, viewModelAttachAddAction);
        }
        if ((dirtyFlags & 0xc2) != 0) {
            // Runs on each error change and on every full or view-model rebind, passing the
            // current value, which may be null.
            SnackBarUtils.showSnackbar(this.contentLayout, viewModelErrorGetValue);
        }
        if ((dirtyFlags & 0xd0) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xc8) != 0) {
            this.searchInput.setEnabled(inputEnabled);
        }
        if ((dirtyFlags & 0xe0) != 0) {
            // A null message from the error flow is passed as-is to setError.
            this.searchInput.setError(errorTextGetValue);
        }
        if ((dirtyFlags & 0xc1) != 0) {
            // Pushes the flow's value into the input, while the inverse listener writes typed text
            // the other way.
            this.searchInput.setInputText(inputTextGet);
        }
        if ((dirtyFlags & 0x80) != 0) {
            // Only bit 0x80 leads here, and only invalidateAll sets it, so setting a new view
            // model does not register the listener again.
            BindingAdapters.addTextChangedListener(this.searchInput, numberChangedListener);
        }
    }

    /**
     * Adapts the view model's sendValidationAction to the Function0 that bindOnClick takes. invoke
     * relies on attach having stored a non-null view model.
     */
    public static class ResetPassCallback implements Function0<Unit> {
        private CalsaRaViewModel calsaRaViewModel;
        @Override
        public Unit invoke() {
            this.calsaRaViewModel.sendValidationAction();
            return null;
        }

        public ResetPassCallback attach(CalsaRaViewModel value) {
            this.calsaRaViewModel = value;
            // Returning null for a null view model gives bindOnClick no action at all.
            return value == null ? null : this;
        }
    }
}
