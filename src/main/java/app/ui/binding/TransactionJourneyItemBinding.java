/*
 * Keeps the row's four texts in step with the view model's LiveData. Setting a view model or
 * invalidating sets its bit, and a change in an observed LiveData sets that slot's bit through
 * onFieldChange. Each of these requests a rebind. executeBindings takes and clears the bits under
 * the lock, re-registers and reads only the LiveData whose own bit or a 0x60 bit is set, and then
 * writes the matching views. Amount and currency feed one text, so a change in either rereads and
 * rebinds both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.flags.MoneyTextBinder;
import app.invoice.ui.JourneyInvoiceViewModel;
import com.zalririx.common.BR;
import com.zalririx.common.sdk.domain.model.Money;
import com.zalririx.sdk.api.domains.Instant;
import invoices.ui.TransactionBindingsKt;

/**
 * Binds a JourneyInvoiceViewModel to a journey row of an invoice (transaction_journey_item): the
 * amount, the start station and time and the end station. Slots: 0 amount, 1 currency, 2 start
 * station, 3 start time, 4 end station; bit 0x20 is the view model and 0x40 invalidate all.
 */
public class TransactionJourneyItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public final TextView amountText;
    public final TextView startStationText;
    public final TextView startTimeText;
    public final TextView endStationText;
    /**
     * Private: kept only so its binding tag can be cleared.
     */
    private final ConstraintLayout container;

    @Nullable
    protected JourneyInvoiceViewModel viewModel;

    /**
     * Starts at -1, every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TransactionJourneyItemBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root container and the four texts; with no id map, each view is found by
        // its binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, null));
    }

    private TransactionJourneyItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Five local fields, one observer slot for each LiveData.
        super(bindingComponent, view, 5);
        this.container = (ConstraintLayout) bindings[0];
        // Clears the binding tag the layout put on the root.
        this.container.setTag(null);
        this.amountText = (TextView) bindings[1];
        this.amountText.setTag(null);
        this.startStationText = (TextView) bindings[2];
        this.startStationText.setTag(null);
        this.startTimeText = (TextView) bindings[3];
        this.startTimeText.setTag(null);
        this.endStationText = (TextView) bindings[4];
        this.endStationText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits; 0x40 alone passes every mask in executeBindings, so all
            // LiveData are reread.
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
            setViewModel((JourneyInvoiceViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable JourneyInvoiceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public JourneyInvoiceViewModel getViewModel() {
        return viewModel;
    }

    /** Each observed LiveData marks its own bit, 1 << slot. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications mark a slot, and BR._all is the id a LiveData change
        // reports; for example, slot 3, the start time, sets 1L << 3 = 0x8.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block below sees the same view model.
        JourneyInvoiceViewModel viewModel = this.viewModel;
        Money amount = null;
        String currency = null;
        String startStationName = null;
        Instant startAt = null;
        String endStationName = null;
        String amountDescription = null;

        // 0x63: amount and currency are read together because bindMoneyText needs both.
        if ((dirtyFlags & 0x63L) != 0) {
            // With no view model both LiveData are null, so the registrations are dropped and the
            // values stay null; for example, a currency change sets 0x2, and 0x2 & 0x63 is
            // nonzero, so amount and currency are both reread.
            LiveData<Money> amountLiveData = viewModel != null ? viewModel.getAmount() : null;
            LiveData<String> currencyLiveData = viewModel != null ? viewModel.getCurrency() : null;
            // Points the slot's observer at the new LiveData, so a replaced view model stops
            // driving this row.
            updateLiveDataRegistration(0, amountLiveData);
            updateLiveDataRegistration(1, currencyLiveData);
            amount = amountLiveData != null ? amountLiveData.getValue() : null;
            currency = currencyLiveData != null ? currencyLiveData.getValue() : null;
        }
        // 0x64 is slot 2 or a whole-rebind bit; an end-station change, 0x10, skips this block.
        if ((dirtyFlags & 0x64L) != 0) {
            LiveData<String> liveData = viewModel != null ? viewModel.getStartStationName() : null;
            updateLiveDataRegistration(2, liveData);
            startStationName = liveData != null ? liveData.getValue() : null;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            LiveData<Instant> liveData = viewModel != null ? viewModel.getStartAt() : null;
            updateLiveDataRegistration(3, liveData);
            startAt = liveData != null ? liveData.getValue() : null;
        }
        if ((dirtyFlags & 0x70L) != 0) {
            LiveData<String> liveData = viewModel != null ? viewModel.getEndStationName() : null;
            updateLiveDataRegistration(4, liveData);
            endStationName = liveData != null ? liveData.getValue() : null;
        }
        // The description comes from a plain getter, not a LiveData, so it is refreshed only on a
        // new view model or a full rebind, not when the amount changes.
        if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
            amountDescription = viewModel.getAmountDescription();
        }

        // Views are written after all reads, each under the same mask as its read; a view whose
        // bits are clear is left untouched.
        if ((dirtyFlags & 0x63L) != 0) {
            MoneyTextBinder.bindMoneyText(this.amountText, amount, currency);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // A null view model gives a null content description.
            this.amountText.setContentDescription(amountDescription);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.startStationText, startStationName);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Receives null when the start time is unset or there is no view model.
            TransactionBindingsKt.bindTime(this.startTimeText, startAt);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.endStationText, endStationName);
        }
    }
}
