/*
 * Binds a JourneyCorrectionInvoiceViewModel onto a transaction correction row. setViewModel stores
 * the model and requests a rebind. executeBindings then registers the currency, amount and
 * correctedAt LiveData in observer slots 0–2 and reads their current values. It formats the amount
 * with its currency into amountText, formats the date into dateText, and sets the amount's content
 * description. When an observed value changes, onFieldChange maps the slot to a dirty bit, and the
 * next pass updates only the views that depend on it. mDirtyFlags, guarded by this object's
 * monitor, carries that state between callbacks and passes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zalririx.common.BR;
import app.flags.MoneyTextBinder;
import app.invoice.ui.JourneyCorrectionInvoiceViewModel;
import com.zalririx.androidkit.R;
import com.zalririx.common.sdk.domain.model.Money;
import com.zalririx.sdk.api.domains.Instant;
import invoices.ui.TransactionBindingsKt;

public class TransactionCorrectionItemBindingImpl extends TransactionCorrectionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title and divider have ids but no expressions and take slots 3 and 4.
        sViewsWithIds.put(R.id.transactionJourneyCorrectionItemTitle, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    private final ConstraintLayout container;
    // Bits 0x1-0x4: observed LiveData fields, 0x8: viewModel variable, 0x10: invalidate all
    private long mDirtyFlags;

    public TransactionCorrectionItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 5 slots: slot 0 is the root ConstraintLayout, 1 the date text and 2 the amount text.
        // Slots 3 and 4 come from the id table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private TransactionCorrectionItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 3 reserves observer slots 0–2 for currency, correctedAt and amount.
        super(bindingComponent, view, 3
                , (TextView) bindings[2]
                , (View) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.amountText.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.dateText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Slot 1 is registered with getCorrectedAt(), so bit 0x2 marks the date as stale.
     */
    private boolean onChangeModelDate(androidx.lifecycle.MutableLiveData ModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is registered with getCurrency(), so bit 0x1 marks the currency as stale.
     */
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData ModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is registered with getAmount(), so bit 0x4 marks the amount as stale.
     */
    private boolean onChangeModelAmount(androidx.lifecycle.MutableLiveData ModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must equal the slots used in updateLiveDataRegistration. Any other id
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeModelDate((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeModelAmount((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.dataId == variableId) {
            setViewModel((JourneyCorrectionInvoiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(JourneyCorrectionInvoiceViewModel viewModel) {
        // Replacing the model sets bit 0x8, which falls in every mask below, so all views are
        // refreshed from the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dataId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemCurrency = null;
        Money itemAmount = null;
        Instant itemCorrectedAt = null;
        String viewModelAmountDescription = null;
        JourneyCorrectionInvoiceViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1d combines invalidate (0x10), variable (0x8), amount (0x4) and currency (0x1).
            // Both values are read together because one call formats them.
            if ((dirtyFlags & 0x1dL) != 0) {
                LiveData<String> amountCurrency = null;
                LiveData<Money> amountAmount = null;
                if (viewModel != null) {
                    // read viewModel.currency
                    amountCurrency = viewModel.getCurrency();
                    // read viewModel.amount
                    amountAmount = viewModel.getAmount();
                }
                // Re-registering replaces each slot's previous observer. A null view model leaves
                // both slots unobserved and both values null.
                updateLiveDataRegistration(0, amountCurrency);
                updateLiveDataRegistration(2, amountAmount);

                if (amountCurrency != null) {
                    // read viewModel.currency.getValue()
                    itemCurrency = amountCurrency.getValue();
                }
                if (amountAmount != null) {
                    // read viewModel.amount.getValue()
                    itemAmount = amountAmount.getValue();
                }
            }
            // 0x1a combines invalidate, variable and the correctedAt bit 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Instant> correctedAtCorrectedAt = null;
                if (viewModel != null) {
                    // read viewModel.correctedAt
                    correctedAtCorrectedAt = viewModel.getCorrectedAt();
                }
                updateLiveDataRegistration(1, correctedAtCorrectedAt);

                if (correctedAtCorrectedAt != null) {
                    // read viewModel.correctedAt.getValue()
                    itemCorrectedAt = correctedAtCorrectedAt.getValue();
                }
            }
            // The amount description is a plain getter, not LiveData, so it is re-read only when
            // the model is replaced or invalidateAll runs (mask 0x18).
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.amountDescription
                    viewModelAmountDescription = viewModel.getAmountDescription();
                }
            }
        }
        // The content description is applied only at build SDK level 4 or higher and only under
        // 0x18, so an amount change alone leaves it as it was.
        if ((dirtyFlags & 0x18L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.amountText.setContentDescription(viewModelAmountDescription);
            }
        }
        // Example: a new amount value gives flags 0x4. 0x4 & 0x1d is nonzero, so the money text is
        // rebuilt. 0x4 & 0x1a and 0x4 & 0x18 are both 0, so the date and content description stay
        // untouched.
        if ((dirtyFlags & 0x1dL) != 0) {
            MoneyTextBinder.bindMoneyText(this.amountText, itemAmount, itemCurrency);
        }
        // Runs only when the correctedAt value, the model or a full invalidate is dirty. A null
        // Instant is passed through to the date formatter as is.
        if ((dirtyFlags & 0x1aL) != 0) {
            TransactionBindingsKt.bindDate(this.dateText, itemCorrectedAt);
        }
    }
}
