/*
 * Binds a TransactionsViewModel to the transaction history layout by watching the model's
 * errorState LiveData and handing its current ErrorMessage to a snackbar helper anchored on the
 * root container. setViewModel sets bit 0x2, a change on the watched LiveData sets 0x1 and
 * invalidateAll sets 0x4. executeBindings clears the bits under the lock and, for any of them,
 * rereads the model, re-registers the LiveData and shows its value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.common.BR;
import com.zalririx.androidkit.R;
import app.error2.ErrorMessage;
import invoices.ui.TransactionsViewModel;
import snackbar.SnackBarUtils;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;

public class TransactionHistoryBinding extends FragmentTransactionBinding {

    public TransactionHistoryBinding(DataBindingComponent component, View root) {
        // Three views are collected: the root container at index 0 through its tag, and the
        // recycler view and the no-history text at indices 1 and 2 through viewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includes, viewsWithIds));
    }

    private TransactionHistoryBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, (FrameLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[2]);
        // Only the root's tag is cleared, because the other two views are located by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only the catch-all field id sets bit 0x1. Any other field change is reported as not handled.
     */
    private boolean onChangeState(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (TransactionHistoryBinding.this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (TransactionHistoryBinding.this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (TransactionHistoryBinding.this) {
            // Overwrites any pending bits with 0x4, which the 0x7 mask in executeBindings treats
            // as a full rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the errorState LiveData registered in executeBindings.
                return onChangeState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TransactionsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TransactionsViewModel ViewModel) {
        // mViewModel is the inherited field that executeBindings reads.
        this.mViewModel = ViewModel;
        synchronized (TransactionHistoryBinding.this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (TransactionHistoryBinding.this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData state = null;
        ErrorMessage stateGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorState
                    state = viewModel.getErrorState();
                }
                // Called even with a null state, so the previous LiveData stops being watched when
                // the model is cleared or replaced.
                updateLiveDataRegistration(0, state);
            if (state != null) {
                // read viewModel.errorState.getValue()
                stateGetValue = (ErrorMessage) state.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs whenever any bit was set, passing null when there is no model, no LiveData or
            // no value.
            SnackBarUtils.showSnackbar(this.container, stateGetValue);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.recycler_view_transaction, 1);
        viewsWithIds.put(R.id.textview_no_history, 2);
    }
}
