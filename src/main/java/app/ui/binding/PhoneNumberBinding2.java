/*
 * Binds the mobile number login screen to a MobileNumberViewModel and an included loading
 * indicator. The view model's UI state StateFlow and events LiveData are observed as local fields
 * 0 and 1. Their changes, setViewModel and invalidateAll set dirty bits 0x1, 0x2, 0x4 and 0x8, and
 * executeBindings refreshes only the views whose mask contains a set bit. The UI state enables the
 * next button and drives the loading indicator, and the events feed a snackbar. A reused
 * PhoneAccountLinkAction makes the title text call navigateToCountrySelection. The included
 * binding shares the lifecycle owner, invalidation and pending checks, and it is executed at the
 * end of each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalririx.common.BR;
import app.binding2.LoadingIndicatorBinding;
import app.error2.ErrorMessage;
import app.ui.binding2.BindingAdapters;
import kotlin.jvm.functions.Function0;
import com.zalririx.androidkit.login.ui.phonenumber.MobileNumberViewModel;
import com.zalririx.androidkit.login.ui.phonenumber.model.MobileNumberUiState;
import com.zalririx.common.R;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import snackbar.SnackBarUtils;

public class PhoneNumberBinding2 extends PhoneNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        // The include sits under root index 0 and takes slot 4 of the 10-slot array. VIEW_ID_MAP
        // places five views found by ID in slots 5 to 9, which leaves slots 1 to 3 for tagged
        // views.
        INCLUDES.setIncludes(0, new String[] {"component_loading_indicator"}, new int[] {4}, new int[] {R.layout.component_loading_indicator});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(com.zalririx.androidkit.R.id.mobileNumberLabel, 5);
        VIEW_ID_MAP.put(com.zalririx.androidkit.R.id.phoneNumberInput, 6);
        VIEW_ID_MAP.put(com.zalririx.androidkit.R.id.phoneAccountLink, 7);
        VIEW_ID_MAP.put(com.zalririx.androidkit.R.id.gtcLink, 8);
        VIEW_ID_MAP.put(com.zalririx.androidkit.R.id.ppLink, 9);
    }
    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final LoadingIndicatorBinding mLoadingIndicator;
    /**
     * Created on first need and bound again to each new view model, so the same Function0 object
     * is handed to the click adapter across passes.
     */
    @Nullable
    private PhoneAccountLinkAction mPhoneNumberAction;
    @NonNull
    private final ConstraintLayout mTopLayout;
    private long mDirtyFlags = -1L;

    public PhoneNumberBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_ID_MAP));
    }

    private PhoneNumberBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two registrations in executeBindings: 0 for the
        // StateFlow and 1 for the events LiveData.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (TextView) bindings[2]
                , (Text) bindings[8]
                , (Label) bindings[5]
                , (Text) bindings[7]
                , (EditText) bindings[6]
                , (Text) bindings[9]
        );
        this.buttonNext.setTag(null);
        this.titleText.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLoadingIndicator = (LoadingIndicatorBinding) bindings[4];
        // Registers the included indicator as a child binding of this one.
        setContainedBinding(this.mLoadingIndicator);
        this.mTopLayout = (ConstraintLayout) bindings[1];
        this.mTopLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeEvents(androidx.lifecycle.MutableLiveData events, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 falls in mask 0xe only, so a new event reaches the snackbar without
                // touching the button or the loading state.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiState(StateFlow uiState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x1 falls in mask 0xd only, so a new state updates the button and the
                // loading flag without re-reading events or showing the snackbar.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included indicator counts as well, because this binding runs that
        // work at the end of executeBindings.
        if (mLoadingIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x8, which every mask below contains, and invalidates the
            // included binding as well, so both refresh in the same pass.
            mDirtyFlags = 0x8L;
        }
        mLoadingIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiState((StateFlow) object, fieldId);
            case 1 :
                return onChangeEvents((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding is tied to the same lifecycle owner as this one.
        mLoadingIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MobileNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MobileNumberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in masks 0xd, 0xe and 0xc, so a new model registers both observables
            // again and rebinds the click action.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public static class PhoneAccountLinkAction implements Function0<Unit>{
        /**
         * Set by bind. bind returns null instead of this for a null model, so no action object is
         * handed out without a model.
         */
        private MobileNumberViewModel value;
        @Override
        public Unit invoke() {
            value.navigateToCountrySelection();
            return null;
        }
        public PhoneAccountLinkAction bind(MobileNumberViewModel value) {
            this.value = value;
            return value == null ? null: this;
        }

    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock, so changes that arrive during this pass set bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        //viewModel
        MobileNumberViewModel viewModel = this.mViewModel;
        boolean observeEventsIsProgressVisible = false;
        androidx.lifecycle.LiveData<ErrorMessage> viewModelEvents = null;
        //viewModel.getEvents() value
        ErrorMessage viewModelEventsFObject = null;

        boolean observeUiStateIsActionEnabled = false;
        MobileNumberUiState observeUiStateFUiState = null;

        PhoneAccountLinkAction viewModelPhoneAccountLinkAction = null;

        // Mask 0xf matches any of the four bits, and the inner masks then choose which reads to
        // do. Example: a new StateFlow value sets only 0x1, so only the 0xd block runs, while the
        // 0xe and 0xc blocks are skipped.
        if ((dirtyFlags & 0xfL) != 0) {


                        if ((dirtyFlags & 0xdL) != 0) {
                        StateFlow viewModelUiStateFlow = null;
                        if (viewModel != null) {
                        // read viewModel.getUiStateFlow()
                        viewModelUiStateFlow = viewModel.getUiStateFlow();
                        }

                        // The StateFlow is registered again under local field 0 on each such pass.
                        // Passing null when there is no view model drops any earlier registration.
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelUiStateFlow);


                        if (viewModelUiStateFlow != null) {
                        // read viewModel.getUiStateFlow().getValue()
                        observeUiStateFUiState = (MobileNumberUiState) viewModelUiStateFlow.getValue();
                        }


                        // With no state value, both flags stay false, so the button is disabled
                        // and loading is set to false.
                        if (observeUiStateFUiState != null) {
                        // read viewModel.getUiStateFlow().getValue().isProgressVisible()
                        observeEventsIsProgressVisible = observeUiStateFUiState.isProgressVisible();
                        // read viewModel.getUiStateFlow().getValue().isActionEnabled()
                        observeUiStateIsActionEnabled = observeUiStateFUiState.isActionEnabled();
                        }
                        }


                        if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                        // read viewModel.getEvents()
                        viewModelEvents = viewModel.getEvents();
                        }
                        // Registers the events under local field 1, so later values set bit 0x2
                        // through onChangeEvents.
                        updateLiveDataRegistration(1, viewModelEvents);


                        if (viewModelEvents != null) {
                        // read viewModel.getEvents() value
                        viewModelEventsFObject = viewModelEvents.getValue();
                        }
                        }


                        // Only a view model change or a full rebind reaches this block. With a
                        // null model the action stays null, and bindOnClick receives null.
                        if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                        // read viewModel.phoneAccountLink

                        if (mPhoneNumberAction == null) {
                            mPhoneNumberAction = new PhoneAccountLinkAction();
                        }
                        viewModelPhoneAccountLinkAction = mPhoneNumberAction.bind(viewModel);
                        }
                        }
                    }
        if ((dirtyFlags & 0xdL) != 0) {
            this.buttonNext.setEnabled(observeUiStateIsActionEnabled);
            // This sets a variable on the included binding; its views change when
            // executeBindingsOn runs at the end of this method.
            this.mLoadingIndicator.setLoading(observeEventsIsProgressVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindOnClick(this.titleText, viewModelPhoneAccountLinkAction);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // An events change, a new model or a full rebind each pass the current event value
            // here, and that value may be null.
            SnackBarUtils.showSnackbar(this.mTopLayout, viewModelEventsFObject);
        }
        // Runs the included binding's pending updates, including the loading flag set above,
        // within this same pass.
        ViewDataBinding.executeBindingsOn(mLoadingIndicator);
    }
}
