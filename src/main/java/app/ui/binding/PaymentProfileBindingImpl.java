/*
 * Binds a transaction summary row to an InvoiceDetailsState: money amount and currency, community
 * name, billing account name, status and date, each read from a LiveData on the view model. Each
 * LiveData owns a registration slot and a dirty bit. A value change reaches onFieldChange, which
 * sets that bit, while setViewModel sets 0x40 and invalidateAll sets 0x80. executeBindings
 * snapshots the bits and uses masks so that only the views tied to changed inputs are rewritten,
 * while a new view model or a full refresh rewrites them all.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.zalririx.common.BR;
import app.flags.MoneyTextBinder;
import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.common.sdk.domain.model.Money;
import com.zalririx.sdk.api.domains.invoice.Transaction;
import invoices.ui.InvoiceDetailsState;
import invoices.ui.TransactionBindingsKt;

import java.util.Date;

public class PaymentProfileBindingImpl extends TicketMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with resource ids take slots 7 to 9 of the mapped array. Slot 0 is the root, and slots
     * 1 to 6 are the six text views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flow, 7);
        sViewsWithIds.put(R.id.amountBarrier, 8);
        sViewsWithIds.put(R.id.chevron, 9);
    }

    private final ConstraintLayout root;
    /**
     * Bits: 0x1 currency, 0x2 community name, 0x4 billing account name, 0x8 amount, 0x10 status,
     * 0x20 date, 0x40 view model replaced, 0x80 full refresh.
     */
    private long dirtyFlags;

    public PaymentProfileBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }


    private PaymentProfileBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 6 passed here is the number of LiveData slots, matching slots 0 to 5 used by
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, view, 6
                , (Barrier) objects[8], (TextView) objects[6], (ImageView) objects[9]
                , (TextView) objects[3], (Flow) objects[7], (TextView) objects[4]
                , (TextView) objects[2], (TextView) objects[1], (TextView) objects[5]
        );
        // The -1 start value is overwritten by invalidateAll below to just 0x80, so the first pass
        // runs every branch, including the ticketDateText description branch that only 0x80
        // enables.
        this.dirtyFlags = -1L;
        this.ticketTitleText.setTag(null);
        this.ticketPriceText.setTag(null);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.ticketDateText.setTag(null);
        this.ticketZoneText.setTag(null);
        this.ticketStatusText.setTag(null);
        this.ticketDetailText.setTag(null);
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
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so these cases must stay
        // in step with the registration slots in executeBindings. Only BR._all marks a
        // field dirty; any other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrency((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelCommunityName((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelBillingAccountName((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelAmount((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelStatus((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelDate((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << slot. Billing account name is slot 2 and so sets 0x4, which lets
     * the masks in executeBindings pick its branch.
     */
    private boolean onChangeViewModelBillingAccountName(MutableLiveData bindingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommunityName(MutableLiveData bindingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(MutableLiveData bindingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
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
    private boolean onChangeViewModelDate(MutableLiveData bindingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(MutableLiveData bindingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
    if (BR.viewModel == variableId) {
            setViewModel((InvoiceDetailsState) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(InvoiceDetailsState ViewModel) {
        this.viewModel = ViewModel;
        // 0x40 appears in every branch mask (0xc9, 0xc2, 0xc4, 0xd0, 0xe0, 0xc0), so a new view
        // model re-reads and re-registers all six LiveData and the accessibility text.
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Executes the data binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelCurrencyValue = null;
        Money viewModelAmountValue = null;
        String viewModelAmountDescription = null;
        Transaction.Status viewModelStatusValue = null;
        String viewModelBillingAccountNameValue = null;
        String viewModelCommunityNameValue = null;
        Date viewModelDateValue = null;
        synchronized (this) {
            // Snapshot and clear happen under the lock, then LiveData is read and views are
            // written outside it, so a change arriving mid-pass sets a bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            InvoiceDetailsState viewModel = this.viewModel;

        // 0xff covers all eight bits, and inside it each block re-reads only the LiveData its mask
        // names. Example: a currency change sets 0x1. 0x1 & 0xc9 is nonzero, but 0x1 & 0xc2, 0xc4,
        // 0xd0 and 0xe0 are all zero, so only currency and amount are re-read and only the money
        // text is rebound.
        if ((dirtyFlags & 0xffL) != 0L) {

            // Currency and amount share mask 0xc9 because bindMoneyText at the end takes both
            // values, so a change to either one re-reads both.
            if ((dirtyFlags & 0xc9L) != 0) {
                LiveData<?> viewModelCurrency = null;
                LiveData<?> viewModelAmount = null;
                if (viewModel != null) {
                    viewModelCurrency = viewModel.getCurrency();
                    viewModelAmount = viewModel.getAmount();
                }
                // Re-registering the current LiveData in its slot keeps onFieldChange observing
                // the object the view model returns now. With a null view model, null is passed
                // and the value stays null.
                updateLiveDataRegistration(0, viewModelCurrency);
                updateLiveDataRegistration(3, viewModelAmount);
                if (viewModelCurrency != null) {
                    viewModelCurrencyValue = (String) viewModelCurrency.getValue();
                }
                if (viewModelAmount != null) {
                    viewModelAmountValue = (Money) viewModelAmount.getValue();
                }
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<?> viewModelCommunityName = null;
                if (viewModel != null) {
                    viewModelCommunityName = viewModel.getCommunityName();
                }
                updateLiveDataRegistration(1, viewModelCommunityName);
                if (viewModelCommunityName != null) {
                    viewModelCommunityNameValue = (String) viewModelCommunityName.getValue();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<?> viewModelBillingAccountName = null;
                if (viewModel != null) {
                    viewModelBillingAccountName = viewModel.getBillingAccountName();
                }
                updateLiveDataRegistration(2, viewModelBillingAccountName);
                if (viewModelBillingAccountName != null) {
                    viewModelBillingAccountNameValue = (String) viewModelBillingAccountName.getValue();
                }
            }

            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<?> viewModelStatus = null;
                if (viewModel != null) {
                    viewModelStatus = viewModel.getStatus();
                }
                updateLiveDataRegistration(4, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusValue = (Transaction.Status) viewModelStatus.getValue();
                }
            }

            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<?> viewModelDate = null;
                if (viewModel != null) {
                    viewModelDate = viewModel.getDate();
                }
                updateLiveDataRegistration(5, viewModelDate);
                if (viewModelDate != null) {
                    viewModelDateValue = (Date) viewModelDate.getValue();
                }
            }

            // The accessibility text is not a LiveData, so it is read only when the view model is
            // new or on a full refresh (0xc0).
            if (((dirtyFlags & 0xc0L) != 0) && (viewModel != null)) {
                viewModelAmountDescription = viewModel.getAmountAccessibilityText();
            }

        }
            // With 0x40 or 0x80 set and a null view model, the content description is set to null.
            if (((dirtyFlags & 0xc0L) != 0) && getBuildSdkInt() >= 4) {
                this.ticketTitleText.setContentDescription(viewModelAmountDescription);
            }

            if ((dirtyFlags & 0xc9L) != 0) {
                MoneyTextBinder.bindMoneyText(this.ticketTitleText, viewModelAmountValue, viewModelCurrencyValue);
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                TransactionBindingsKt.bindRegion(this.ticketPriceText, viewModelCommunityNameValue);
            }

            // set only on the first binding pass
            if (((dirtyFlags & 0x80L) != 0) && getBuildSdkInt() >= 4) {
                View view = this.ticketDateText;
                view.setContentDescription(view.getResources()
                        .getString(R.string.PaymentProfileTagAccessibilityLabel,
                        this.ticketDateText.getResources().getString(R.string.PaymentProfilePersonalName)));
            }

            // ticketDateText shows the billing account name, while its content description comes
            // from string resources in the 0x80 branch above.
            if ((dirtyFlags & 0xc4L) != 0) {
                BindingAdapters.setTextOrHide(this.ticketDateText, viewModelBillingAccountNameValue);
            }

            // All three status-driven views share mask 0xd0, so one status change updates the
            // visibility of ticketZoneText and ticketStatusText and the text of ticketDetailText
            // together.
            if ((dirtyFlags & 0xd0L) != 0) {
                TransactionBindingsKt.bindDraftVisibility(this.ticketZoneText, viewModelStatusValue);
                TransactionBindingsKt.bindNotDraftVisibility(this.ticketStatusText, viewModelStatusValue);
                TransactionBindingsKt.bindStatus(this.ticketDetailText, viewModelStatusValue);
            }

            // ticketStatusText also receives the date here under 0xe0, separately from its
            // status-driven visibility above.
            if ((dirtyFlags & 0xe0L) != 0) {
                BindingAdapters.setDate(this.ticketStatusText, viewModelDateValue);
            }

        }
}
