/*
 * Holds the recycler view of the transaction detail layout and the view model that a subclass
 * binds to it, and inflates that layout through the data binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.androidkit.R;
import app.invoice.ui.InvoiceTransactionDetailViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class TransactionDetailBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected InvoiceTransactionDetailViewModel viewModel;

    protected TransactionDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView
        recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(InvoiceTransactionDetailViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before any call.
     */
    public InvoiceTransactionDetailViewModel getViewModel() {
        return viewModel;
    }

    public static TransactionDetailBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // The default component is fetched and discarded, and the overload below receives null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TransactionDetailBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast relies on the layout's generated binding extending this class.
        return (TransactionDetailBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transaction_detail, root, attachToRoot,
            component);
    }
}
