/*
 * Concrete data binding for a payment method details layout that combines a details ui model with
 * a view model's error message LiveData. setDetails and setPaymentMethodDetails store their
 * object, set a dirty bit and request a rebind, and a change to the observed error LiveData sets
 * another bit. executeBindings reads and clears the bits and resolves the icon and display name
 * against the root view's context. It then fills the title, subtitle, description and primary
 * button visibility, and hands the current error message to SnackBarUtils on the root layout.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zalririx.common.BR;
import app.error2.ErrorMessage;
import livedata.SingleLiveEvent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsViewModel;
import com.zalririx.androidkit.payment.method.details.model.PaymentMethodDetailsUiModel;
import com.zalririx.common.ui.model.DrawableUiModel;
import com.zalririx.common.ui.model.LabelUiModel;
import com.zalririx.common.ui.model.Visibility;
import snackbar.SnackBarUtils;

public class PaymentMethodDetailsBinding2 extends PaymentMethodDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts includes =
            null;
    /**
     * Only the separator and the delete button are looked up by id; they go into slots 5 and 6,
     * while slots 0 to 4 hold the root and the bound views.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.buttonSeparation, 5);
        viewIdsMap.put(R.id.deleteButton, 6);
    }

    // Bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public PaymentMethodDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdsMap));
    }

    private PaymentMethodDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, for the error message LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (View) bindings[5]
                , (TextView) bindings[3]
                , (Button) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
            , (Button) bindings[4]
            );
        // Clears the tags used to locate these views during mapping; the separator and delete
        // button were found by id and are left as they are.
        this.description.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.makePrimaryButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass fills every view and subscribes to the
        // error message.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 error LiveData changed, 0x2 details set, 0x4 view model set, 0x8 full
            // invalidation.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((SingleLiveEvent) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks the error message dirty. Other field ids count as unchanged.
     */
    private boolean onChangeObservable(SingleLiveEvent observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.model selects the ui model and BR.viewModel selects the view model; any other id
        // leaves both untouched and returns false.
        if (BR.model == variableId) {
            setDetails((PaymentMethodDetailsUiModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setPaymentMethodDetails((PaymentMethodDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetails(PaymentMethodDetailsUiModel Details) {
        this.mDetails = Details;
        synchronized(this) {
            // 0x2 falls only inside the 0xa mask, so only the details-driven views are refreshed
            // and the snackbar call is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setPaymentMethodDetails(PaymentMethodDetailsViewModel PaymentMethodDetails) {
        this.mViewModel = PaymentMethodDetails;
        synchronized(this) {
            // 0x4 falls inside the 0xd mask, so the next pass moves the LiveData subscription to
            // the new view model and passes its error message to the snackbar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentMethodDetailsUiModel details = mDetails;
        ErrorMessage message = null;
        DrawableUiModel detailsIcon = null;
        LabelUiModel detailsSubtitle = null;
        Visibility detailsButtonVisibility = null;
        LabelUiModel detailsDescription = null;
        LabelUiModel detailsLabel = null;
        Drawable icon = null;
        CharSequence label = null;
        PaymentMethodDetailsViewModel viewModel = mViewModel;

        // 0xa is details set (0x2) or full invalidation (0x8); with null details every value stays
        // null and the views are bound with nulls.
        if ((dirtyFlags & 0xaL) != 0) {
                if (details != null) {
                    detailsSubtitle = details.getExpiryDate();
                    detailsIcon = details.getIcon();
                    detailsLabel = details.getDisplayName();
                    detailsButtonVisibility = details.getMakePrimaryVisibility();
                    detailsDescription = details.getCreationDate();
                }

            if (detailsIcon != null) {
                    // Drawables and text are resolved with the root view's context each time
                    // details change.
                    icon = detailsIcon.resolveDrawable(getRoot().getContext());
            }
            if (detailsLabel != null) {
                    label = detailsLabel.resolveText(getRoot().getContext());
            }
        }
        // 0xd covers an error change (0x1), a new view model (0x4) and full invalidation (0x8).
        // For example, setting only details gives flags 0x2, and 0x2 & 0xd is 0, so this block is
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelErrorMessage = null;
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                // Points slot 0 at the current LiveData so later changes reach onChangeObservable;
                // a null view model leaves the slot with no LiveData.
                updateLiveDataRegistration(0, viewModelErrorMessage);
                if (viewModelErrorMessage != null) {
                    message = (ErrorMessage) viewModelErrorMessage.getValue();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setLabel(this.description, detailsDescription);
            // The resolved icon is set as the title's start drawable, beside the resolved name.
            TextViewBindingAdapter.setDrawableStart(this.title, icon);
            TextViewBindingAdapter.setText(this.title, label);
            BindingAdapters.setLabel(this.subtitle, detailsSubtitle);
            BindingAdapters.setVisibility(this.makePrimaryButton, detailsButtonVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The message may be null when there is no view model, no LiveData or no value yet,
            // and it is passed on as it is.
            SnackBarUtils.showSnackbar(this.rootLayout, message);
        }
    }
}
