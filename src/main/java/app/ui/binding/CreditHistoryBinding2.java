/*
 * Binds a CreditViewModel onto the credit history screen and keeps the views in step with four
 * LiveData values. setCreditHistory stores the view model and requests a rebind. executeBindings
 * then reads hasCreditItems, loading, transactionResult and promotions, and registers each in its
 * own observer slot (0–3). When one of those values changes, onFieldChange receives the slot
 * number and sets the matching dirty bit. The next pass re-reads only the values whose bit groups
 * are dirty, then updates the empty message, header, progress bar, list, total amount and footer
 * snackbar through helper binding functions. mDirtyFlags, guarded by this object's monitor, is the
 * state shared between the callbacks and the binding pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.common.BR;
import app.error2.ErrorMessage;
import com.zalririx.androidkit.R;
import com.zalririx.common.sdk.domain.model.creditHistory.CreditHistoryTotal;
import com.zalririx.common.ui.Text;
import credithistory.CreditHistoryBindingsKt;
import credithistory.CreditViewModel;
import snackbar.SnackBarUtils;

public class CreditHistoryBinding2 extends CreditHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The total title has an id but no expression. It takes slot 6 of the 8-slot array that
        // mapBindings fills (slots 0-7).
        sViewsWithIds.put(R.id.creditHistoryTotalAmountTitle, 6);
    }

    /**
     * The superclass does not expose the progress bar, so it is held here, taken from slot 2.
     */
    private final ProgressBar progressBar;
    // Bits 0x1-0x8: observed LiveData fields, 0x10: creditHistory variable, 0x20: invalidate all
    private long mDirtyFlags;

    public CreditHistoryBinding2(DataBindingComponent bindingComponent, View view) {
        // 8 is the slot count; bindings[0] is the root ConstraintLayout, bindings[7] the header.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private CreditHistoryBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 4 reserves observer slots 0–3 for the four LiveData registrations
        // made in executeBindings.
        super(bindingComponent, view, 4
                , (TextView) bindings[1]
                , (Text) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (Text) bindings[6]
                , (ConstraintLayout) bindings[7]
                , (RecyclerView) bindings[3]
        );
        // The invalidateAll call at the end of the constructor replaces this value with the single
        // invalidate bit 0x20.
        this.mDirtyFlags = -1L;
        // Clears the binding tags on the views that carry expressions. Slot 6, which is located
        // only by id, has no such tag.
        this.credithistoryEmptyMessage.setTag(null);
        this.credithistoryHeaderMessage.setTag(null);
        this.credithistoryHeaderView.setTag(null);
        this.credithistoryFooterView.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.credithistoryList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Returns true only for the field id that LiveData changes bring (_all); on false no rebind is requested.
     */
    private boolean onChangeModelLoaded(LiveData<Boolean> modelLoaded, int fieldId) {
        // Slot 0 is registered with getHasCreditItems() in executeBindings, so bit 0x1 marks that
        // value as stale.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is registered with getLoading(), so bit 0x4 marks the loading value as stale.
     */
    private boolean onChangeModelError(androidx.lifecycle.LiveData modelError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is registered with getTransactionResult(), so bit 0x2 marks the error message as
     * stale.
     */
    private boolean onChangeModelItems(androidx.lifecycle.MutableLiveData modelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is registered with getPromotions(), so bit 0x8 marks the total as stale.
     */
    private boolean onChangeModelTotal(LiveData<CreditHistoryTotal> modelTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the slot numbers passed to updateLiveDataRegistration. An
        // unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeModelLoaded((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeModelItems((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeModelError((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onChangeModelTotal((LiveData<CreditHistoryTotal>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.dataId == variableId) {
            setCreditHistory((CreditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCreditHistory(CreditViewModel creditHistory) {
        // Stores the model in the superclass's viewModel field, which executeBindings reads.
        this.viewModel = creditHistory;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.dataId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset under the lock so that a LiveData callback arriving
            // mid-pass sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreditViewModel creditHistory = this.viewModel;
        Boolean creditHistoryLoadingValue = null;
        Boolean creditHistoryHasCreditItems = null;
        boolean creditHistoryHasCreditItemsBoolean = false;
        boolean creditHistoryLoading = false;
        CreditHistoryTotal creditHistoryPromotionsCreditHistoryTotal = null;
        ErrorMessage creditHistoryTransactionResultErrorMessage = null;

        // 0x3f covers every bit, so the read section is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x35 combines invalidate (0x20), variable (0x10), loading (0x4) and hasCreditItems
            // (0x1). Both values are read together because the empty message and the header each
            // take both.
            if ((dirtyFlags & 0x35L) != 0) {
                LiveData<Boolean> creditHistoryHasCreditItems1 = null;
                LiveData<Boolean> creditHistoryLoading1 = null;
                if (creditHistory != null) {
                    // read creditHistory.hasCreditItems
                    creditHistoryHasCreditItems1 = creditHistory.getHasCreditItems();
                    // read creditHistory.loading
                    creditHistoryLoading1 = creditHistory.getLoading();
                }
                // Each registration replaces whatever LiveData the slot observed before, and a
                // null value leaves the slot unobserved. LiveData is only observed once a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, creditHistoryHasCreditItems1);
                updateLiveDataRegistration(2, creditHistoryLoading1);

                if (creditHistoryHasCreditItems1 != null) {
                    // read creditHistory.hasCreditItems.getValue()
                    creditHistoryHasCreditItems = creditHistoryHasCreditItems1.getValue();
                }
                if (creditHistoryLoading1 != null) {
                    // read creditHistory.loading.getValue()
                    creditHistoryLoadingValue = creditHistoryLoading1.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet
                // counts as no items and not loading.
                creditHistoryHasCreditItemsBoolean = ViewDataBinding.safeUnbox(creditHistoryHasCreditItems);
                creditHistoryLoading = ViewDataBinding.safeUnbox(creditHistoryLoadingValue);
            }
            // 0x32 combines invalidate, variable and the transactionResult bit 0x2.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<ErrorMessage> creditHistoryTransactionResult = null;
                if (creditHistory != null) {
                    // read creditHistory.transactionResult
                    creditHistoryTransactionResult = creditHistory.getTransactionResult();
                }
                updateLiveDataRegistration(1, creditHistoryTransactionResult);

                if (creditHistoryTransactionResult != null) {
                    // read creditHistory.transactionResult.getValue()
                    creditHistoryTransactionResultErrorMessage = creditHistoryTransactionResult.getValue();
                }
            }
            // 0x38 combines invalidate, variable and the promotions bit 0x8.
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<CreditHistoryTotal> creditHistoryPromotions = null;
                if (creditHistory != null) {
                    // read creditHistory.promotions
                    creditHistoryPromotions = creditHistory.getPromotions();
                }
                updateLiveDataRegistration(3, creditHistoryPromotions);

                if (creditHistoryPromotions != null) {
                    // read creditHistory.promotions.getValue()
                    creditHistoryPromotionsCreditHistoryTotal = creditHistoryPromotions.getValue();
                }
            }
        }
        // The empty message and header visibility both depend on items and loading, so they share
        // the 0x35 mask.
        if ((dirtyFlags & 0x35L) != 0) {
            CreditHistoryBindingsKt.setTextVisible(this.credithistoryEmptyMessage, creditHistoryHasCreditItemsBoolean, creditHistoryLoading);
            CreditHistoryBindingsKt.setConstraintLayoutVisible(this.credithistoryHeaderView, creditHistoryHasCreditItemsBoolean, creditHistoryLoading);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            CreditHistoryBindingsKt.setTotalAmount(this.credithistoryHeaderMessage, creditHistoryPromotionsCreditHistoryTotal);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The snackbar helper runs on every pass that touches 0x32, including invalidateAll,
            // and is passed the current error value, which may be null.
            SnackBarUtils.showSnackbar(this.credithistoryFooterView, creditHistoryTransactionResultErrorMessage);
        }
        // 0x34 lies within 0x35, so creditHistoryLoading is always freshly computed here. Example:
        // a change to loading alone gives flags 0x4, which re-reads the values (0x4 & 0x35), skips
        // the snackbar (0x4 & 0x32 = 0) and updates the progress bar and list (0x4 & 0x34).
        if ((dirtyFlags & 0x34L) != 0) {
            CreditHistoryBindingsKt.setProgressVisible(this.progressBar, creditHistoryLoading);
            CreditHistoryBindingsKt.setRecyclerViewVisible(this.credithistoryList, creditHistoryLoading);
        }
    }
}
