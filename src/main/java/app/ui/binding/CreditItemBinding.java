/*
 * Keeps one credit-history row in sync with a CreditItemState. Setting the state, or a change in
 * one of its LiveData, ORs a bit into dirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, rereads and re-registers only the LiveData whose bits are set, and pushes
 * the values into the views. Each observed LiveData has a fixed local field id and bit: 0 is
 * currency (1), 1 is timestamp (2), 2 is actionable (4), 3 is amount (8), 4 is description (16)
 * and 5 is type (32). Bit 64 marks a new state and bit 128 a full invalidation, and dirtyFlags is
 * only touched inside synchronized blocks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.zalririx.androidkit.R;
import com.zalririx.common.sdk.domain.model.Money;
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem;
import com.zalririx.sdk.api.domains.Instant;
import credithistory.CreditHistoryBindingsKt;
import credithistory.CreditItemState;
import com.zalririx.common.BR;

public class CreditItemBinding extends BaseCreditItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to the single
     * full-refresh bit 128.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        // The dot separator is the one view found by id, and it goes to slot 6 of the seven-slot
        // array that mapBindings fills.
        sparseArray.put(R.id.creditItemDotSeparator, 6);
    }

    public CreditItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view tree into a seven-entry array (slots 0 to 6), which
        // the private constructor unpacks.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private CreditItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Six local fields are declared, one for each LiveData the row observes. Slot 1 becomes
        // descriptionText, and slots 2 to 6 become the title, icon, date, type and amount views in
        // that order.
        super(bindingComponent, view, 6, (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[1]);
        // The layout tags used to locate the views are cleared once the views are mapped.
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.dateText.setTag(null);
        this.typeText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll schedules the
        // first full bind.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handles local field 3, the amount LiveData. Only the anyChange id counts, and it sets bit 8,
     * so the next pass rereads currency and amount together.
     */
    private boolean onChangeAmount(MutableLiveData lifecycleOwner, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles local field 0, which executeBindings registers with the currency LiveData. Its bit 1
     * lies in mask 201, so it triggers the money text refresh rather than the description.
     */
    private boolean onChangeDescription(MutableLiveData lifecycleOwner, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Local field 4 is the description LiveData; bit 16 drives only the descriptionText update.
     */
    private boolean onChangeSubtitle(MutableLiveData lifecycleOwner, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Local field 2 is the actionable LiveData; bit 4 reruns only the icon visibility.
     */
    private boolean onChangeEnabled(MutableLiveData lifecycleOwner, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 1 is the timestamp LiveData; bit 2 reruns only the date text.
     */
    private boolean onChangeDate(MutableLiveData lifecycleOwner, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 5 is the type LiveData; bit 32 reruns only the reason text.
     */
    private boolean onChangeType(MutableLiveData lifecycleOwner, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 128 alone lies inside every mask
            // executeBindings tests, so other bits would add nothing.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDescription((MutableLiveData) observable, fieldId);
            case 1:
                return onChangeDate((MutableLiveData) observable, fieldId);
            case 2:
                return onChangeEnabled((MutableLiveData) observable, fieldId);
            case 3:
                return onChangeAmount((MutableLiveData) observable, fieldId);
            case 4:
                return onChangeSubtitle((MutableLiveData) observable, fieldId);
            case 5:
                return onChangeType((MutableLiveData) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CreditItemState) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreditItemState newVal) {
        // The state is stored before bit 64 is marked, so the next pass reads the new instance.
        // Bit 64 is in every mask, so all views and registrations refresh, and passing null drops
        // the old LiveData observers and clears the views.
        this.viewModel = newVal;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long DIRTY_FLAGS;
        // take the pending dirty bits and clear them
        synchronized (this) {
            DIRTY_FLAGS = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CreditItemState creditItemViewModel = this.viewModel;
        String currencyText;
        String descriptionValue;
        Instant creditDate;
        String descAccessibilityLabel;
        CreditItem.CreditItemType creditItemType;
        Money amount;
        boolean showStatus;
        // A value is computed only when its mask matches; otherwise it stays null or false, and
        // the view update below that uses the same mask is skipped too.
        if ((DIRTY_FLAGS & 255) != 0) {
            // Worked case: the amount LiveData changes and sets bit 8. 8 & 201 is nonzero, so
            // currency and amount are both reread for setMoneyAmount, while 8 & 194, 196, 208 and
            // 224 are all zero and the other views stay as they are.
            if ((DIRTY_FLAGS & 201) != 0) {
                androidx.lifecycle.LiveData<?> currency;
                androidx.lifecycle.LiveData<?> amountLiveData;
                if (creditItemViewModel != null) {
                    currency = creditItemViewModel.getCurrency();
                    amountLiveData = creditItemViewModel.getAmount();
                } else {
                    currency = null;
                    amountLiveData = null;
                }
                // updateLiveDataRegistration moves the observer for that local field to the
                // current LiveData, or drops it when the state or LiveData is null.
                updateLiveDataRegistration(0, currency);
                updateLiveDataRegistration(3, amountLiveData);
                currencyText = currency != null ? (String) currency.getValue() : null;
                amount = amountLiveData != null ? (Money) amountLiveData.getValue() : null;
            } else {
                currencyText = null;
                amount = null;
            }
            if ((DIRTY_FLAGS & 194) != 0) {
                androidx.lifecycle.LiveData<?> dateObservable = null;
                if (creditItemViewModel != null) {
                    dateObservable = creditItemViewModel.getTimestamp();
                }
                updateLiveDataRegistration(1, dateObservable);
                creditDate = dateObservable != null ? (Instant) dateObservable.getValue() : null;
            } else {
                creditDate = null;
            }
            if ((DIRTY_FLAGS & 196) != 0) {
                androidx.lifecycle.LiveData<?> enabled = null;
                if (creditItemViewModel != null) {
                    enabled = creditItemViewModel.getActionable();
                }
                updateLiveDataRegistration(2, enabled);
                // safeUnbox turns a missing or null Boolean into false, so setImageViewVisible
                // receives false when there is no value.
                showStatus = safeUnbox(enabled != null ? (Boolean) enabled.getValue() : null);
            } else {
                showStatus = false;
            }
            if ((DIRTY_FLAGS & 208) != 0) {
                androidx.lifecycle.LiveData<?> description = null;
                if (creditItemViewModel != null) {
                    description = creditItemViewModel.getDescription();
                }
                updateLiveDataRegistration(4, description);
                descriptionValue = description != null ? (String) description.getValue() : null;
            } else {
                descriptionValue = null;
            }
            // The accessibility label is a plain getter rather than LiveData, so it only refreshes
            // on a new state or a full invalidation (mask 192).
            if ((DIRTY_FLAGS & 192) != 0 && creditItemViewModel != null) {
                descAccessibilityLabel = creditItemViewModel.getPriceAccessibility();
            } else {
                descAccessibilityLabel = null;
            }
            if ((DIRTY_FLAGS & 224) != 0) {
                androidx.lifecycle.LiveData<?> statusType = null;
                if (creditItemViewModel != null) {
                    statusType = creditItemViewModel.getType();
                }
                updateLiveDataRegistration(5, statusType);
                creditItemType = statusType != null ? (CreditItem.CreditItemType) statusType.getValue() : null;
            } else {
                creditItemType = null;
            }
        } else {
            amount = null;
            currencyText = null;
            showStatus = false;
            descAccessibilityLabel = null;
            creditDate = null;
            creditItemType = null;
            descriptionValue = null;
        }
        // The content description goes on titleText, the same view that setMoneyAmount fills, and
        // is set only when getBuildSdkInt reports at least 4.
        if ((DIRTY_FLAGS & 192) != 0 && getBuildSdkInt() >= 4) {
            this.titleText.setContentDescription(descAccessibilityLabel);
        }
        if ((DIRTY_FLAGS & 201) != 0) {
            CreditHistoryBindingsKt.setMoneyAmount(this.titleText, amount, currencyText);
        }
        if ((DIRTY_FLAGS & 196) != 0) {
            CreditHistoryBindingsKt.setImageViewVisible(this.iconView, showStatus);
        }
        if ((DIRTY_FLAGS & 194) != 0) {
            CreditHistoryBindingsKt.setDate(this.dateText, creditDate);
        }
        if ((DIRTY_FLAGS & 224) != 0) {
            CreditHistoryBindingsKt.setReasonText(this.typeText, creditItemType);
        }
        if ((DIRTY_FLAGS & 208) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionValue);
        }
    }

}
