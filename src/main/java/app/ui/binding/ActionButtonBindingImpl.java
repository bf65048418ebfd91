/*
 * Wires a single button to JourneyFeedbackViewModel.openJourneyDetails through the data binding
 * library. The constructor creates one ItemClickListener with id 1 and calls invalidateAll, and
 * the rebind that follows attaches that listener in executeBindings. setViewModel only stores the
 * model, because onItemClick reads mViewModel at click time. Dirty bit 0x1 marks a model change
 * and 0x2 marks a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import app.flags.JourneyFeedbackViewModel;
import app.listeners.ItemClickListener;

public class ActionButtonBindingImpl extends ActionButtonBinding implements ItemClickListener.ItemClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = null;
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * All bits are set at construction; the constructor's invalidateAll then replaces them with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough: the button, tagged in the layout, lands in bindings[0], and there
        // are no included layouts and no ID lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_ID_MAP));
    }

    private ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[0]
        );
        this.actionButton.setTag(null);
        setRootTag(root);
        mCallback = new ItemClickListener(this, 1);
        invalidateAll();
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
            // Assigned, not ORed: a full rebind makes any pending model bit irrelevant.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JourneyFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // viewModel
        JourneyFeedbackViewModel viewModel = this.mViewModel;


       // A click before any model is set, or after it is set back to null, does nothing.
       if (viewModel != null) {
           viewModel.openJourneyDetails();
       }
    }

    @Override
    public void setViewModel(@Nullable JourneyFeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // This only records the change; executeBindings acts on bit 0x2 alone, so a new model
            // does not touch the views and just clears the flag on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll, so the listener is attached on the first pass and
        // is not set again when the model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
        }
    }
}
