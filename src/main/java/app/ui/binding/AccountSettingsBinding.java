/*
 * Binds an account settings screen to four view models; the screen has a continue button, a
 * snackbar container and six included sections. Setters and observed flows or LiveData each set
 * one bit in dirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock, then re-reads only the sources whose bits are set. It pushes the values into the
 * button, the snackbar and the included bindings, and finally runs each included binding's own
 * pass. Text typed into the user details inputs travels the other way, through inverse listeners,
 * into the user details view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.zalririx.common.BR;
import app.error2.ErrorMessage;
import app.features.UserDetailsViewModel;
import app.legaldocument.viewmodel.LegalDocumentsAcceptanceViewModel;
import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.settings.account.AccountViewModel;
import com.zalririx.androidkit.settings.account.user.model.UserDetailsUiModel;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.legaldocument.ui.model.LegalDocumentsAcceptanceUiModel;
import com.zalririx.promotion.ui.model.PromoCodeUiModel;
import promotion.ui.PromoCodeViewModel;
import snackbar.SnackBarUtils;

public class AccountSettingsBinding extends ComponentBindingBase  {

    /**
     * Built in the static block: slot 1, the LinearLayout, holds the six included layouts, which
     * map to binding slots 3 through 8.
     */
    private static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Maps the scroll view's id to binding slot 9, the slot the private constructor casts to
     * ScrollView.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * Cached click action for the continue button; executeBindings creates it once and rebinds it
     * to each new legal documents view model instead of allocating one per pass.
     */
    private AccountSettingsBinding.RetryAction retryAction;

    /**
     * Bit set of pending work, read and written only under synchronized (this). Bits 1 to 1024
     * follow local field ids 0 to 10 (bit = 1 << id), and 2048, 4096, 8192 and 16384 mark the user
     * details, legal documents, promo code and account view model setters. 0x8000 marks a full
     * invalidation. The field starts at -1 (all bits) until the constructor's invalidateAll
     * replaces it with 0x8000.
     */
    private long dirtyFlags = -1L;

    // hands each change of the user details' inputs to the user details view model (its setters)
    private final androidx.databinding.InverseBindingListener firstNameInputChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Edits made while no user details view model is set are dropped, not stored.
            if (userDetailsViewModel != null) userDetailsViewModel.setFirstName(BindingAdapters.getText(userDetails.firstNameInput));
        }
    };
    private final androidx.databinding.InverseBindingListener lastNameInputChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            if (userDetailsViewModel != null) userDetailsViewModel.setLastName(BindingAdapters.getText(userDetails.lastNameInput));
        }
    };
    private final androidx.databinding.InverseBindingListener emailInputChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            if (userDetailsViewModel != null) userDetailsViewModel.setEmailAddress(BindingAdapters.getText(userDetails.emailInput));
        }
    };

    /**
     * Maps the inflated root into 10 slots: 0 a FrameLayout, 1 a LinearLayout, 2 a ButtonRounded,
     * 3 to 8 the included bindings, 9 the ScrollView. It then hands the array to the private
     * constructor.
     */
    public AccountSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    /**
     * Passes 11 as the local field count, one per id handled in onFieldChange (0 to 10). The
     * included bindings are registered with setContainedBinding so their rebind requests go
     * through this binding. invalidateAll runs last, once every view is in place, to schedule the
     * first full pass.
     */
    private AccountSettingsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 11, (AccountManagementItemBinding) bindings[8], (ButtonRounded) bindings[2], (LinearLayout) bindings[1], (FrameLayout) bindings[0], (AbstractLegalDocumentsAcceptanceBinding) bindings[7], (NotificationSettingsBinding) bindings[6], (PaymentSettingsBinding) bindings[5], (PromoCodeFragmentBinding) bindings[4], (ScrollView) bindings[9], (UserDetailsBindingBase) bindings[3]);
        this.setContainedBinding(this.accountManagement);
        // Clears the tags that mapBindings used to find these views.
        this.continueButton.setTag(null);
        this.rootLayout.setTag(null);
        this.snackbarContainer.setTag(null);
        this.setContainedBinding(this.legalDocuments);
        this.setContainedBinding(this.notificationSettings);
        this.setContainedBinding(this.paymentSettings);
        this.setContainedBinding(this.promoCodeView);
        this.setContainedBinding(this.userDetails);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Each onChange method below handles one observed source. Only a change reported with the _all
     * field id sets that source's bit and returns true to ask for a rebind; any other field id
     * returns false and changes nothing. Here the bit is 4, for local field 2.
     */
    private boolean onChangeAccountManagement(final AccountManagementItemBinding accountManagement, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1024, for local field 10. executeBindings tests none of the included-binding bits (4, 8,
     * 128, 256, 512, 1024); each child's work runs in its own executeBindingsOn call at the end of
     * the pass.
     */
    private boolean onChangeLegalDocuments(final AbstractLegalDocumentsAcceptanceBinding legalDocuments, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=1024L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 32, for local field 5, makes executeBindings re-read the legal documents UI state and
     * pass it to the included legal documents binding.
     */
    private boolean onChangeLegalDocumentsUiState(final kotlinx.coroutines.flow.StateFlow legalDocumentsUiState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=32L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNotificationSettings(final NotificationSettingsBinding notificationSettings, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=256L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePaymentSettings(final PaymentSettingsBinding paymentSettingsBinding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePromoCodeView(final PromoCodeFragmentBinding promoCodeFragmentBinding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=512L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 64, for local field 6, makes the next pass re-read the promo code UI state for the promo
     * code view.
     */
    private boolean onChangePromoCodeUiState(final kotlinx.coroutines.flow.StateFlow promoCodeUiState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=64L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUserDetails(final UserDetailsBindingBase userDetails, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=128L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 16, for local field 4, makes the next pass re-read the user details UI model for the
     * user details section.
     */
    private boolean onChangeUserDetailsUiModel(final kotlinx.coroutines.flow.StateFlow userDetailsUiModel, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2, for local field 1, makes the next pass re-read the bottom sheet state and show it in
     * the snackbar container.
     */
    private boolean onChangeBottomSheetState(final androidx.lifecycle.MutableLiveData bottomSheetState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1, for local field 0, makes the next pass re-read the continue flag and set the continue
     * button's enabled state.
     */
    private boolean onChangeContinueEnabledState(final kotlinx.coroutines.flow.MutableStateFlow continueEnabledState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=1L;
                return true;
            }
        }
        return false;
    }

    /**
     * True while this binding has any bit set or any of the six included bindings reports pending
     * work. The lock covers only this binding's own flags; the children are asked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return this.userDetails.hasPendingBindings() ||
                this.promoCodeView.hasPendingBindings() ||
                this.paymentSettings.hasPendingBindings() ||
                this.notificationSettings.hasPendingBindings() ||
                this.legalDocuments.hasPendingBindings() ||
                this.accountManagement.hasPendingBindings();
    }

    /**
     * Overwrites the flags instead of ORing them. 0x8000 is part of every mask tested in
     * executeBindings, so it alone makes every block run, including the one-time text listener
     * setup. Each included binding is invalidated too before one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8000L;
        }
        this.userDetails.invalidateAll();
        this.promoCodeView.invalidateAll();
        this.paymentSettings.invalidateAll();
        this.notificationSettings.invalidateAll();
        this.legalDocuments.invalidateAll();
        this.accountManagement.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches an observed change by local field id, the same id used when the source was
     * registered; for example, updateStateFlowRegistration(this, 4, ...) in executeBindings
     * arrives here as case 4. Ids outside 0 to 10 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContinueEnabledState(((kotlinx.coroutines.flow.MutableStateFlow) object), fieldId);
            case 1 :
                return onChangeBottomSheetState(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 2 :
                return onChangeAccountManagement(((AccountManagementItemBinding) object), fieldId);
            case 3 :
                return onChangePaymentSettings(((PaymentSettingsBinding) object), fieldId);
            case 4 :
                return onChangeUserDetailsUiModel(((kotlinx.coroutines.flow.StateFlow) object), fieldId);
            case 5 :
                return onChangeLegalDocumentsUiState(((kotlinx.coroutines.flow.StateFlow) object), fieldId);
            case 6 :
                return onChangePromoCodeUiState(((kotlinx.coroutines.flow.StateFlow) object), fieldId);
            case 7 :
                return onChangeUserDetails(((UserDetailsBindingBase) object), fieldId);
            case 8 :
                return onChangeNotificationSettings(((NotificationSettingsBinding) object), fieldId);
            case 9 :
                return onChangePromoCodeView(((PromoCodeFragmentBinding) object), fieldId);
            case 10 :
                return onChangeLegalDocuments(((AbstractLegalDocumentsAcceptanceBinding) object), fieldId);
        }
        return false;
    }

    /**
     * Passes the owner on to every included binding, so their observations follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.userDetails.setLifecycleOwner(lifecycleOwner);
        this.promoCodeView.setLifecycleOwner(lifecycleOwner);
        this.paymentSettings.setLifecycleOwner(lifecycleOwner);
        this.notificationSettings.setLifecycleOwner(lifecycleOwner);
        this.legalDocuments.setLifecycleOwner(lifecycleOwner);
        this.accountManagement.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a variable id to its typed setter and returns true. An unknown id returns false, and
     * a value of the wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(final int variableId, final Object any) {
        if (BR.userDetails == variableId) {
            setUserDetailsViewModel(((UserDetailsViewModel) any));
        } else if (BR.legalDocuments == variableId) {
            setLegalDocumentsViewModel(((LegalDocumentsAcceptanceViewModel) any));
        } else if (BR.promoCode == variableId) {
            setPromoCodeViewModel(((PromoCodeViewModel) any));
        } else {
            if (BR.viewModel != variableId) {
                return false;
            }
            setAccountViewModel(((AccountViewModel) any));
        }
        return true;
    }

    /**
     * Each setter below stores the new view model first, sets its bit under the lock, notifies the
     * property and requests a rebind. Here the bit is 4096, which selects the legal documents
     * blocks (masks 0x9020 and 0x9000).
     */
    @Override
    public void setLegalDocumentsViewModel(@Nullable LegalDocumentsAcceptanceViewModel legalDocumentsAcceptanceViewModel) {
        this.legalDocumentsViewModel = legalDocumentsAcceptanceViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4096L;
        }
        this.notifyPropertyChanged(BR.legalDocuments);
        super.requestRebind();
    }

    /**
     * Bit 8192 selects the promo code block, mask 0xa040.
     */
    @Override
    public void setPromoCodeViewModel(@Nullable PromoCodeViewModel promoCodeViewModel) {
        this.promoCodeViewModel = promoCodeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8192L;
        }
        this.notifyPropertyChanged(BR.promoCode);
        super.requestRebind();
    }

    /**
     * Bit 2048 selects the user details block, mask 0x8810.
     */
    @Override
    public void setUserDetailsViewModel(@Nullable UserDetailsViewModel userDetailsViewModel) {
        this.userDetailsViewModel = userDetailsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2048L;
        }
        this.notifyPropertyChanged(BR.userDetails);
        super.requestRebind();
    }

    /**
     * Bit 16384 selects both account blocks: the continue state (0xc001) and the bottom sheet
     * (0xc002).
     */
    @Override
    public void setAccountViewModel(@Nullable AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16384L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs one binding pass: all values are computed first and applied to the views afterwards.
     * Each mask combines a source bit, its view model's setter bit and 0x8000. For example, 0x8810
     * = 0x8000 | 0x800 | 0x10, so the user details block runs after invalidateAll, after
     * setUserDetailsViewModel, or after a new user details UI model value.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules a later pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each view model field is read once, so the whole pass works with one consistent set even
        // if a setter runs meanwhile.
        UserDetailsViewModel userDetailsViewModel = this.userDetailsViewModel;
        LegalDocumentsAcceptanceViewModel legalDocumentsViewModel = this.legalDocumentsViewModel;
        UserDetailsUiModel userDetailsUiModel = null;
        kotlinx.coroutines.flow.StateFlow userDetailsViewModelUiModel = null;
        boolean continueEnabled = false;
        PromoCodeViewModel promoCodeViewModel = this.promoCodeViewModel;
        LegalDocumentsAcceptanceUiModel legalDocumentsViewModelUiState = null;
        AccountSettingsBinding.RetryAction retryAction = null;
        AccountViewModel accountViewModel = this.accountViewModel;
        PromoCodeUiModel promoCodeUiModel = null;
        kotlinx.coroutines.flow.StateFlow promoCodeViewModelUiState = null;
        ErrorMessage bottomSheetError = null;
        kotlinx.coroutines.flow.MutableStateFlow accountViewModelContinueEnabledState = null;
        kotlinx.coroutines.flow.StateFlow legalDocumentsViewModelUiState1 = null;
        if ((dirtyFlags & 0x8810L) != 0) {
            if (userDetailsViewModel != null) {
                userDetailsViewModelUiModel = userDetailsViewModel.getUiModel();
            }
            // Re-registers local field 4 on the current flow, so its later emissions come back
            // through onFieldChange and set bit 16.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, userDetailsViewModelUiModel);
            if (userDetailsViewModelUiModel != null) {
                userDetailsUiModel = (UserDetailsUiModel) userDetailsViewModelUiModel.getValue();
            }
        }
        if ((dirtyFlags & 0x9020L) != 0) {
            if (legalDocumentsViewModel != null) {
                legalDocumentsViewModelUiState1 = legalDocumentsViewModel.getUiState();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, legalDocumentsViewModelUiState1);
            if (legalDocumentsViewModelUiState1 != null) {
                legalDocumentsViewModelUiState = (LegalDocumentsAcceptanceUiModel) legalDocumentsViewModelUiState1.getValue();
            }
            // The click action depends only on the view model, not on its UI state, so it is
            // rebuilt only for bit 4096 or a full invalidation.
            if ((dirtyFlags & 0x9000L) != 0) {
                if (legalDocumentsViewModel != null) {
                    AccountSettingsBinding.RetryAction cachedRetryAction = this.retryAction;
                    if (cachedRetryAction == null) {
                        cachedRetryAction = new AccountSettingsBinding.RetryAction();
                        this.retryAction = cachedRetryAction;
                    }
                    // Reuses the cached instance; bind points it at the current view model.
                    retryAction = cachedRetryAction.bind(legalDocumentsViewModel);
                }
            }
        }
        if ((dirtyFlags & 0xa040L) != 0) {
            if (promoCodeViewModel != null) {
                promoCodeViewModelUiState = promoCodeViewModel.getUiState();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, promoCodeViewModelUiState);
            if (promoCodeViewModelUiState != null) {
                promoCodeUiModel = (PromoCodeUiModel) promoCodeViewModelUiState.getValue();
            }
        }
        if ((dirtyFlags & 0xc003L) != 0) {
            // Nested masks: bit 1 alone re-reads only the continue flag, and bit 2 alone only the
            // bottom sheet; 16384 or 0x8000 re-reads both.
            if ((dirtyFlags & 0xc001L) != 0) {
                if (accountViewModel != null) {
                    accountViewModelContinueEnabledState = accountViewModel.getContinueEnabledState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, accountViewModelContinueEnabledState);
                // safeUnbox turns a missing flow or a null value into false, which leaves the
                // continue button disabled.
                continueEnabled = ViewDataBinding.safeUnbox(accountViewModelContinueEnabledState != null ? (Boolean) accountViewModelContinueEnabledState.getValue() : null);
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                androidx.lifecycle.LiveData accountViewModelBottomSheetState = null;
                if (accountViewModel != null) {
                    accountViewModelBottomSheetState = accountViewModel.getBottomSheetState();
                }
                // The LiveData goes through ViewDataBinding's own LiveData registration as local
                // field 1, not through the StateFlow helper.
                updateLiveDataRegistration(1, accountViewModelBottomSheetState);
                if (accountViewModelBottomSheetState != null) {
                    bottomSheetError = (ErrorMessage) accountViewModelBottomSheetState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.continueButton.setEnabled(continueEnabled);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            // When no legal documents view model is set, retryAction is still null at this point.
            BindingAdapters.bindOnClick(this.continueButton, retryAction);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            // Runs whenever bit 2, 16384 or 0x8000 is set, including when bottomSheetError is
            // null.
            SnackBarUtils.showSnackbar(this.snackbarContainer, bottomSheetError);
        }
        if ((dirtyFlags & 0x9020L) != 0) {
            this.legalDocuments.setModel(legalDocumentsViewModelUiState);
        }
        if ((dirtyFlags & 0xa040L) != 0) {
            this.promoCodeView.setModel(promoCodeUiModel);
        }
        if ((dirtyFlags & 0x8810L) != 0) {
            this.userDetails.setUserDetails(userDetailsUiModel);
        }
        // Only a full invalidation attaches the inverse listeners, so an ordinary pass does not
        // add them again.
        if ((dirtyFlags & 0x8000L) != 0) {
            BindingAdapters.addTextChangedListener(this.userDetails.firstNameInput, firstNameInputChanged);
            BindingAdapters.addTextChangedListener(this.userDetails.lastNameInput, lastNameInputChanged);
            BindingAdapters.addTextChangedListener(this.userDetails.emailInput, emailInputChanged);
        }
        // The child passes run after the models above have been pushed into them, so each child
        // shows the new values within the same pass.
        ViewDataBinding.executeBindingsOn(this.userDetails);
        ViewDataBinding.executeBindingsOn(this.promoCodeView);
        ViewDataBinding.executeBindingsOn(this.paymentSettings);
        ViewDataBinding.executeBindingsOn(this.notificationSettings);
        ViewDataBinding.executeBindingsOn(this.legalDocuments);
        ViewDataBinding.executeBindingsOn(this.accountManagement);
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(1, new String[]{"component_user_details", "component_promo_code", "component_payment_settings", "component_notification_settings", "component_legal_documents", "component_account_management"}, new int[]{3, 4, 5, 6, 7, 8}, new int[]{R.layout.component_user_details, R.layout.component_promo_code, R.layout.component_payment_settings, R.layout.component_notification_settings, R.layout.component_legal_documents, R.layout.component_account_management});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scroll_view_account_settings, 9);
    }


    /**
     * Click action that calls acceptLegalDocuments on the view model last given to bind; invoke
     * returns null.
     */
    public static class RetryAction implements kotlin.jvm.functions.Function0 {

        private LegalDocumentsAcceptanceViewModel value;

        @Override
        public kotlin.Unit invoke() {
            // Relies on bind having received a non-null view model. bind(null) returns null, so
            // executeBindings then passes no action on.
            this.value.acceptLegalDocuments();
            return null;
        }

        // Returns null without a view model, so no click action gets bound.
        public AccountSettingsBinding.RetryAction bind(LegalDocumentsAcceptanceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
