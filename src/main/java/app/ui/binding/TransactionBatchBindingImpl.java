/*
 * Shows a batch's money amount in batchTitle and its amount description as batchTitle's content
 * description, reading amount and currency from LiveData on the JourneyBatchInvoiceViewModel.
 * Currency and amount hold registration slots 0 and 1 and dirty bits 0x1 and 0x2; setBatch sets
 * 0x4 and invalidateAll sets 0x8. executeBindings snapshots those bits. Any of them re-reads both
 * LiveData and rebinds the money text, while only a new batch or a full refresh re-reads the
 * description.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.zalririx.common.BR;
import app.flags.MoneyTextBinder;
import app.invoice.ui.JourneyBatchInvoiceViewModel;
import com.zalririx.androidkit.R;
import com.zalririx.common.sdk.domain.model.Money;

public class TransactionBatchBindingImpl extends TransactionBatchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 hold the item title and the divider, found by id. Slot 0 is the root and slot
     * 1 is batchTitle.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.transactionJourneyBatchItemTitle, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    private final ConstraintLayout root;
    private long dirtyFlags;

    public TransactionBatchBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }


    private TransactionBatchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 2 is the number of LiveData slots, used for currency and amount.
        super(bindingComponent, view, 2
                , (TextView) objects[1], (View) objects[3], (TextView) objects[2]
        );
        // The -1 start value is replaced by 0x8 in invalidateAll, so the first pass sets both the
        // content description and the money text.
        this.dirtyFlags = -1L;
        this.batchTitle.setTag(null);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n: slot 0 (currency) sets 0x1 and slot 1 (amount) sets 0x2. Only
        // BR._all counts as a change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrency((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAmount((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrency(MutableLiveData bindingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(MutableLiveData bindingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
    if (BR.viewModel == variableId) {
            setBatch((JourneyBatchInvoiceViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBatch(JourneyBatchInvoiceViewModel Batch) {
        this.batch = Batch;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // The batch is announced under BR.viewModel, the same id setVariable accepts for
        // it.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Executes the data binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String currencyValue = null;
        String batchAmountDescription = null;
        Money amountValue = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            // The batch is read into a local once, so the whole pass uses the same object even if
            // setBatch runs meanwhile.
            JourneyBatchInvoiceViewModel viewModel = this.batch;

        if ((dirtyFlags & 0xfL) != 0L) {

            // 0xc is 0x4 | 0x8. The description is not a LiveData, so a currency or amount change
            // alone (0x1 or 0x2) leaves it and the content description untouched.
            if (((dirtyFlags & 0xcL) != 0) && (viewModel != null)) {
                batchAmountDescription = viewModel.getAmountDescription();
            }

            LiveData<?> viewModelCurrency = null;
            LiveData<?> viewModelAmount = null;
            if (viewModel != null) {
                viewModelCurrency = viewModel.getCurrency();
                viewModelAmount = viewModel.getAmount();
            }
            // Both slots are re-registered on every pass, so after a new batch the listeners
            // follow that batch's LiveData. With a null batch, null is passed and both values stay
            // null.
            updateLiveDataRegistration(0, viewModelCurrency);
            updateLiveDataRegistration(1, viewModelAmount);

            if (viewModelCurrency != null) {
                currencyValue = (String) viewModelCurrency.getValue();
            }

            if (viewModelAmount != null) {
                amountValue = (Money) viewModelAmount.getValue();
            }
        }
            if (((dirtyFlags & 0xcL) != 0) && getBuildSdkInt() >= 4) {
                this.batchTitle.setContentDescription(batchAmountDescription);
            }

            // 0xf is the same mask as the outer block, so the money text is rebound on every pass
            // that has any bit set. Example: an amount change sets 0x2, 0x2 & 0xf is nonzero, and
            // bindMoneyText gets the new amount together with a freshly read currency.
            if ((dirtyFlags & 0xfL) != 0) {
                MoneyTextBinder.bindMoneyText(this.batchTitle, amountValue, currencyValue);
            }

        }
}
