/*
 * Keeps an invoice summary row in step with its view model through a dirty-bit mask. Setting the
 * view model, or a change in an observed LiveData, sets a bit and requests a rebind.
 * executeBindings then takes and clears the mask and, for each group of bits, re-reads only the
 * affected values. It pushes them to the matching text view through the app's binding adapters.
 * The mask is the only state shared between calling threads and the binding pass, so every access
 * to it is under the object's lock.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.flags.MoneyTextBinder;
import app.invoice.ui.TransactionSummaryViewModel;
import app.ui.binding2.BindingAdapters;
import com.zalririx.common.BR;
import com.zalririx.common.sdk.domain.model.Money;
import com.zalririx.common.ui.model.ArgumentsLabelUiModel;
import com.zalririx.sdk.api.domains.invoice.Transaction;
import invoices.ui.TransactionBindingsKt;

/**
 * Binds a TransactionSummaryViewModel to the summary row of an invoice (transaction_summary_item):
 * the price, the status, the billing account name (hidden when null) and the reference number.
 * Slots: 0 price, 1 currency, 2 status, 3 billing account name, 4 reference number label; bit 0x20
 * is the view model and 0x40 invalidate all.
 */
public class TransactionSummaryItemBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public final TextView priceText;
    public final TextView statusText;
    public final TextView billingAccountText;
    public final TextView referenceNumberText;
    private final ConstraintLayout container;

    @Nullable
    protected TransactionSummaryViewModel viewModel;

    /**
     * Starts with every bit set; the constructor narrows it to 0x40 at once through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TransactionSummaryItemBinding(DataBindingComponent bindingComponent, View view) {
        // Looks up the five tagged views of the row, root first, and hands them to the private
        // constructor by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, null));
    }

    private TransactionSummaryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 here is the number of LiveData slots, 0 to 4, that onFieldChange accepts.
        super(bindingComponent, view, 5);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.billingAccountText = (TextView) bindings[3];
        this.billingAccountText.setTag(null);
        this.referenceNumberText = (TextView) bindings[4];
        this.referenceNumberText.setTag(null);
        setRootTag(view);
        // Forces the first executeBindings to push every value, even with no view model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone makes every mask in executeBindings match.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((TransactionSummaryViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TransactionSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x20 is in every mask of executeBindings, so a new view model, null included,
        // re-reads and re-registers all five LiveData.
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public TransactionSummaryViewModel getViewModel() {
        return viewModel;
    }

    /** Each observed LiveData marks its own bit, 1 << slot. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is read and cleared in one locked step, so a change that arrives during the
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionSummaryViewModel viewModel = this.viewModel;
        Money price = null;
        String currency = null;
        Transaction.Status status = null;
        String billingAccountName = null;
        ArgumentsLabelUiModel referenceNumberLabel = null;
        String amountDescription = null;

        // 0x63: price and currency are read together because bindMoneyText needs both.
        if ((dirtyFlags & 0x63L) != 0) {
            LiveData<Money> priceLiveData = viewModel != null ? viewModel.getPrice() : null;
            LiveData<String> currencyLiveData = viewModel != null ? viewModel.getCurrency() : null;
            // Registering moves this binding's observer in slot 0 to the new LiveData, so its
            // later changes arrive as onFieldChange with id 0.
            updateLiveDataRegistration(0, priceLiveData);
            updateLiveDataRegistration(1, currencyLiveData);
            price = priceLiveData != null ? priceLiveData.getValue() : null;
            currency = currencyLiveData != null ? currencyLiveData.getValue() : null;
        }
        // Example: a status change sets 0x04; 0x04 & 0x63 is 0 but 0x04 & 0x64 is 0x04, so only
        // the status is re-read and rebound.
        if ((dirtyFlags & 0x64L) != 0) {
            LiveData<Transaction.Status> liveData = viewModel != null ? viewModel.getStatus() : null;
            updateLiveDataRegistration(2, liveData);
            status = liveData != null ? liveData.getValue() : null;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            LiveData<String> liveData = viewModel != null ? viewModel.getBillingAccountName() : null;
            updateLiveDataRegistration(3, liveData);
            billingAccountName = liveData != null ? liveData.getValue() : null;
        }
        if ((dirtyFlags & 0x70L) != 0) {
            LiveData<ArgumentsLabelUiModel> liveData = viewModel != null ? viewModel.getReferenceNumberLabel() : null;
            updateLiveDataRegistration(4, liveData);
            referenceNumberLabel = liveData != null ? liveData.getValue() : null;
        }
        // The amount description is a plain getter, not LiveData, so it is refreshed only when the
        // view model is set or everything is invalidated.
        if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
            amountDescription = viewModel.getAmountDescription();
        }

        if ((dirtyFlags & 0x63L) != 0) {
            MoneyTextBinder.bindMoneyText(this.priceText, price, currency);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.priceText.setContentDescription(amountDescription);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TransactionBindingsKt.bindStatus(this.statusText, status);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.setTextOrHide(this.billingAccountText, billingAccountName);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingAdapters.setLabel(this.referenceNumberText, referenceNumberLabel);
        }
    }
}
