/*
 * Abstract data-binding class for a transaction correction row. It holds the amount, date and
 * title texts and a divider. It stores a JourneyCorrectionInvoiceViewModel set by subclasses and
 * exposes it through a getter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.invoice.ui.JourneyCorrectionInvoiceViewModel;

public abstract class TransactionCorrectionItemBinding extends ViewDataBinding {

    public final TextView amountText;
    public final View divider;
    public final TextView dateText;
    public final TextView titleText;

    protected JourneyCorrectionInvoiceViewModel viewModel;

    protected TransactionCorrectionItemBinding(Object bindingComponent, View root, int localFieldCount, TextView amountText, View divider, TextView dateText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.amountText = amountText;
        this.divider = divider;
        this.dateText = dateText;
        this.titleText = titleText;
    }


    public abstract void setViewModel(JourneyCorrectionInvoiceViewModel viewModel);

    /**
     * Returns the model last stored by a subclass's setViewModel, or null if none has been stored.
     */
    public JourneyCorrectionInvoiceViewModel getViewModel() {
        return viewModel;
    }


}
