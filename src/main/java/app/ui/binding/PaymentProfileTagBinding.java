/*
 * Binds a CommunitiesViewModel into a row of two texts. The first text shows the payment profile
 * string or is hidden, and the second text takes its visibility and its ticket-class text from two
 * other LiveData values. Each LiveData is observed in its own local field slot, and a change in a
 * slot sets one dirty bit; setViewModel and invalidateAll set their own bits. executeBindings
 * reads only the LiveData whose bit group is dirty, re-registers those observers and then applies
 * each value to its view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.zalririx.androidkit.R;
import com.zalririx.common.domain.model.SelvaFen;
import com.zalririx.common.ui.model.Visibility;

import com.zalririx.common.BR;
import app.flags.CommunitiesViewModel;
import app.ticket.TicketClassLabels;
import app.ui.binding2.BindingAdapters;

public class PaymentProfileTagBinding extends TwoTextBinding{

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout profileTagLayout;
    /**
     * Bits: 0x1 journey title changed, 0x2 communities visibility changed, 0x4 payment profile
     * changed, 0x8 new model, 0x10 full invalidation. The field starts with all bits set.
     */
    private long mDirtyFlags = -1L;

    public PaymentProfileTagBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the LinearLayout at index 0 and the two texts at indexes 1 and
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PaymentProfileTagBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // localFieldCount 3 reserves the three LiveData observer slots that onFieldChange handles.
        super(
                bindingComponent,
                root,
                3 /*localFieldCount*/,
                (TextView) bindings[1],
                (TextView) bindings[2]);

        // The layout root is kept private; only the two texts are exposed through the base class.
        this.profileTagLayout = (LinearLayout) bindings[0];
        this.profileTagLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every read mask (0x19, 0x1a, 0x1c), and on its own it enables the content
            // description, so this one bit redoes all bindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the journey title, 1
        // the communities visibility and 2 the payment profile, whatever the handler names say.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelVisibility((MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelName((MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelTag((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(MutableLiveData viewModelVisibility, int fieldId) {
        // Only BR._all, the signal sent when an observed LiveData changes, marks the binding
        // dirty; returning true lets the framework schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(MutableLiveData viewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTag(MutableLiveData viewModelTag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((CommunitiesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommunitiesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three read masks, so a new model re-reads and re-registers all
            // three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so a change arriving mid-pass sets a
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CommunitiesViewModel viewModel = this.mViewModel;
        String viewModelVisibilityCount = null;
        SelvaFen viewModelName = null;
        Visibility viewModelTag = null;

        // 0x1f is the union of all five bits, so this is true whenever anything is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means a journey title change, a new model or invalidation. For example, a
            // change of only the payment profile (0x4) skips this block and leaves viewModelName
            // null, and it also skips the matching apply step at the end.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<SelvaFen> viewModelJourneyTitle = null;

                if (viewModel != null) {
                    viewModelJourneyTitle = viewModel.getJourneyTitle();
                }
                // Points observer slot 0 at the current LiveData, or at nothing when there is no
                // model, so only the bound model's value can trigger onFieldChange.
                updateLiveDataRegistration(0, viewModelJourneyTitle);

                if (viewModelJourneyTitle != null) {
                    // The value itself can still be null if the LiveData has not been set yet.
                    viewModelName = viewModelJourneyTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Visibility> viewModelCommunitiesVisibility = null;

                if (viewModel != null) {
                    viewModelCommunitiesVisibility = viewModel.getCommunitiesVisibility();
                }
                updateLiveDataRegistration(1, viewModelCommunitiesVisibility);

                if (viewModelCommunitiesVisibility != null) {
                    viewModelTag = viewModelCommunitiesVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> viewModelPaymentProfile = null;

                if (viewModel != null) {
                    viewModelPaymentProfile = viewModel.getPaymentProfile();
                }
                updateLiveDataRegistration(2, viewModelPaymentProfile);

                if (viewModelPaymentProfile != null) {
                    viewModelVisibilityCount = viewModelPaymentProfile.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The content description is built once per invalidation by formatting one string
            // resource into another; it does not depend on the model.
            if (getBuildSdkInt() >= 4) {
                this.firstText.setContentDescription(firstText.getResources().getString(R.string.PaymentProfileTagAccessibilityLabel,firstText.getResources().getString(R.string.PaymentProfilePersonalName)));
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The payment profile value (bit 0x4) goes to firstText, even though the local
            // variable holding it has a different name.
            BindingAdapters.setTextOrHide(this.firstText, viewModelVisibilityCount);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // secondText gets its visibility from the communities LiveData here and its text from
            // the journey title below; each call runs only when its own bit group is dirty.
            BindingAdapters.setVisibility(this.secondText, viewModelTag);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TicketClassLabels.setTicketClassText(this.secondText, viewModelName);
        }
    }
}
