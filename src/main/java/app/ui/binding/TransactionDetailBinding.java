/*
 * Watches the events LiveData of an InvoiceTransactionDetailViewModel and passes its current
 * ErrorMessage to a snackbar helper anchored on the recycler view. Bit 0x1 is set when the events
 * LiveData reports a change, 0x2 when a new view model is set and 0x4 for a full rebind. Any of
 * them makes executeBindings reread the model, re-register the LiveData as local field 0 and show
 * its current value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.common.BR;
import app.error2.ErrorMessage;
import app.invoice.ui.InvoiceTransactionDetailViewModel;
import snackbar.SnackBarUtils;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;

public class TransactionDetailBinding extends TransactionDetailBindingBase {

    public TransactionDetailBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, includes, viewsWithIds));
    }

    private TransactionDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One observable local field is used: the events LiveData at slot 0.
        super(component, root, 1, (RecyclerView) bindings[0]);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only the all-fields id sets flag 0. Any other field change is ignored.
     */
    private boolean onChangeState(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (TransactionDetailBinding.this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (TransactionDetailBinding.this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (TransactionDetailBinding.this) {
            // 0x4 lies outside the flag mapping below and stands for a full rebind, which the 0x7
            // mask in executeBindings covers.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the events LiveData registered in executeBindings; this binding uses
                // no other slot.
                return onChangeState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((InvoiceTransactionDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(InvoiceTransactionDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (TransactionDetailBinding.this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (TransactionDetailBinding.this) {
            // Snapshot and clear under the lock, so changes made during the pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoiceTransactionDetailViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData events = null;
        ErrorMessage eventsGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.events
                    events = viewModel.getEvents();
                }
                // Registering even when events is null lets the binding drop any LiveData it
                // watched for an earlier model. Later changes on the watched LiveData reach
                // onFieldChange as slot 0.
                updateLiveDataRegistration(0, events);
            if (events != null) {
                // read viewModel.events.getValue()
                eventsGetValue = (ErrorMessage) events.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass, so the snackbar helper also receives null when there is no
            // model, no LiveData or no value.
            SnackBarUtils.showSnackbar(this.recyclerView, eventsGetValue);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.events
        flag 1 (0x2L): viewModel
    flag mapping end*/
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
}
