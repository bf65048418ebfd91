/*
 * Concrete data binding for the invite friends screen: it maps the inflated views, watches four
 * view model streams and pushes their values into the views. Each stream change and each view
 * model change sets a bit in mDirtyFlags under the instance lock, and requestRebind schedules
 * executeBindings. executeBindings takes and clears the flags, then re-reads and re-registers only
 * the dirty streams and updates only the views tied to those bits. Clicks arrive in onClick with a
 * callback id and go to the current view model if one is set.
 */
package app.invitefriends.databinding;

import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.error2.ErrorMessage;
import app.ui.binding2.BindingAdapters;

import com.zalririx.common.BR;

import callback.OnClickListener;

import com.zalririx.common.domain.model.MgmCampaignAmount;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.invitefriends.R;

import invite.share.MgmDiscountTextKt;
import invite.share.PromoCodeViewModel;


import snackbar.SnackBarUtils;

public class FragmentInviteFriendsBindingImpl extends FragmentInviteFriendsBinding implements OnClickListener.Listener {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 5, 6 and 7 for views found by id; slots 0 to 4 are the tagged
     * views that the constructor reads from the mapped array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inviteFriendsTitle, 5);
        sViewsWithIds.put(R.id.inviteFriendsImage, 6);
        sViewsWithIds.put(R.id.MGMCodeTitle, 7);
    }

    // Views
    private final CoordinatorLayout rootLayout;

    /**
     * Taken from slot 3 and kept only here; its visibility follows the loading state.
     */
    private final ProgressBar progressBar;

    // Listeners
    private final View.OnClickListener inviteClickListener;

    private final View.OnClickListener copyClickListener;
    /**
     * Starts with every bit set, so a binding is pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    public FragmentInviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the root's view tree into 8 slots, using the id table above for slots 5 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentInviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, ids 0 to 3, which match the slots used by
        // onFieldChange and the registrations in executeBindings.
        super(bindingComponent, root, 4
                , (ButtonRounded) bindings[2]
                , (Text) bindings[7]
                , (ButtonRounded) bindings[4]
                , (Text) bindings[1]
                , (ImageView) bindings[6]
                , (Text) bindings[5]
        );
        // Clears the tags the layout placed on the bound views so they are not read as binding
        // markers later.
        this.inviteButton.setTag(null);
        this.copyCodeButton.setTag(null);
        this.amountText.setTag(null);
        rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);

        setRootTag(root);
        // Listeners
        inviteClickListener = new OnClickListener(this, 1);
        copyClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining dirty bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit; every mask checked in executeBindings includes it, so
            // all sections run and the click listeners are set again.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData, 1 the amount StateFlow, 2 the LiveData from
        // getSnackbarEvent and 3 the promo code LiveData; unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoading((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelAmount((StateFlow) object, fieldId);
            case 2:
                return onChangeViewModelCampaign((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelPromoCode((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(MutableLiveData ViewModelIsLoading, int fieldId) {
        // Only BR._all changes are tracked. Other field ids return false and mark nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAmount(StateFlow ViewModelAmount, int fieldId) {
        // Marks bit 0x2, which drives the amount text.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPromoCode(MutableLiveData ViewModelPromoCode, int fieldId) {
        // Marks bit 0x8, which drives the invite button's text and description.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCampaign(MutableLiveData ViewModelCampaign, int fieldId) {
        // Marks bit 0x4, which drives the snackbar.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows the
        // variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((PromoCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int _internalCallbackId, View _internalCallbackViewArg0) {
        switch (_internalCallbackId) {
            case 1: {
                // Reads the view model once; clicks before a view model is set, or after it is set
                // to null, are ignored.
                PromoCodeViewModel fragment = this.fragment;

                if (fragment != null) {
                    fragment.copyPromoCode();
                }
                break;
            }
            case 2: {
                PromoCodeViewModel fragment = this.fragment;

                if (fragment != null) {
                    fragment.sharePromoCode();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(PromoCodeViewModel Fragment) {
        // Bit 0x10 is part of every section's mask, so a new view model makes every stream be
        // fetched again and registered again on the next binding pass.
        this.fragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so changes that arrive while binding runs
            // set fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PromoCodeViewModel fragment = this.fragment;
        boolean notViewModelIsLoading = false;
        String viewModelPromoCodeValue = null;
        boolean viewModelIsLoadingValue;
        MgmCampaignAmount viewModelAmountValue;
        String promoCodeInviteButtonLabel;
        ErrorMessage viewModelSnackbarEventValue;

        // Bits 0x1-0x8 mark the observed fields, 0x10 a new view model and 0x20 a full rebind.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is loading, new view model or full rebind. For example, flags of 0x2 pass the
            // outer check but skip this block and run only the amount block.
            if ((dirtyFlags & 0x31L) != 0) {
                // Registering null when there is no view model drops the old observer for this
                // slot.
                LiveData viewModelIsLoading = fragment != null ? fragment.isLoading() : null;
                updateLiveDataRegistration(0, viewModelIsLoading);
                // A missing view model or missing value unboxes to false, so the buttons show and
                // the progress bar hides.
                viewModelIsLoadingValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
                notViewModelIsLoading = ViewDataBinding.safeUnbox(!viewModelIsLoadingValue);
            } else {
                viewModelIsLoadingValue = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                StateFlow viewModelAmount = fragment != null ? fragment.getCampaignAmount() : null;
                // StateFlow registration goes through the Kotlin extension, using slot 1.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelAmount);
                if (viewModelAmount != null) {
                    viewModelAmountValue = (MgmCampaignAmount) viewModelAmount.getValue();
                } else {
                    viewModelAmountValue = null;
                }
            } else {
                viewModelAmountValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelSnackbarEvent = fragment != null ? fragment.getSnackbarEvent() : null;
                updateLiveDataRegistration(2, viewModelSnackbarEvent);
                if (viewModelSnackbarEvent != null) {
                    viewModelSnackbarEventValue = (ErrorMessage) viewModelSnackbarEvent.getValue();
                } else {
                    viewModelSnackbarEventValue = null;
                }
            } else {
                viewModelSnackbarEventValue = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelPromoCode = fragment != null ? fragment.getPromoCode() : null;
                updateLiveDataRegistration(3, viewModelPromoCode);
                if (viewModelPromoCode != null) {
                    viewModelPromoCodeValue = (String) viewModelPromoCode.getValue();
                }
                // The promo code is formatted into the accessibility label even when it is null.
                promoCodeInviteButtonLabel = this.inviteButton.getResources().getString(R.string.AccessibilityInviteFriendsPromoCodeButtonLabel, viewModelPromoCodeValue);
            } else {
                promoCodeInviteButtonLabel = null;
                viewModelPromoCodeValue = null;
            }
        } else {
            viewModelIsLoadingValue = false;
            promoCodeInviteButtonLabel = null;
            viewModelPromoCodeValue = null;
            viewModelSnackbarEventValue = null;
            viewModelAmountValue = null;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The content description is set only when the SDK check passes; the text is set
            // regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.inviteButton.setContentDescription(promoCodeInviteButtonLabel);
            }
            TextViewBindingAdapter.setText(this.inviteButton, viewModelPromoCodeValue);
        }
        // Listeners are attached only on a full rebind, because the listener objects never change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.inviteButton.setOnClickListener(inviteClickListener);
            this.copyCodeButton.setOnClickListener(copyClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The buttons and the progress bar always get opposite visibility from the same
            // loading value.
            BindingAdapters.setVisible(this.inviteButton, notViewModelIsLoading);
            BindingAdapters.setVisible(this.copyCodeButton, notViewModelIsLoading);
            BindingAdapters.setVisible(this.progressBar, viewModelIsLoadingValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null amount, as when there is no view model, is still passed to the text setter.
            MgmDiscountTextKt.setMgmDiscountText(this.amountText, viewModelAmountValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Runs whenever slot 2 changes or the view model is replaced, passing the current
            // value, which may be null.
            SnackBarUtils.showSnackbar(this.rootLayout, viewModelSnackbarEventValue);
        }
    }
}
