/*
 * Binds an InputLabelUiModel to one TextView at the layout root, resolving the label text against
 * the root view's Context. setModel sets bit 0 and invalidateAll sets bit 1, and either requests a
 * rebind. executeBindings then takes and clears the flags under the lock before writing the text.
 * A null model leaves the text null, so the label shows no text rather than the previous model's.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.ui.model.InputLabelUiModel;

public class InputLabelBinding2 extends InputLabelBinding {

    private static final IncludedLayouts INCLUDES= null;
    private static final SparseIntArray SPARSE_INDEXES= null;
    private long mDirtyFlags = -1;
    private final TextView label;

    public InputLabelBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, SPARSE_INDEXES));
    }

    private InputLabelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        label = (TextView) bindings[0];
        label.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setModel or invalidateAll until executeBindings clears the
            // flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled=true;
        if (variableId == BR.model) {
            setModel((InputLabelUiModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setModel(InputLabelUiModel model) {
        // The model lives in the parent's field and is written outside the lock; only the dirty
        // bit is guarded.
        super.model=model;
        synchronized(this) {
            mDirtyFlags |= 1;
        }

        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        InputLabelUiModel currentModel = super.model;
        CharSequence text = null;
        // bit 0: model changed, bit 1: full invalidation
        long changed = dirtyFlags & 3L;
        if (changed != 0L) {
            if (currentModel != null) {
                // Resolved again on every pass against the root view's Context, not cached between
                // binds.
                text = currentModel.resolveText(getRoot().getContext());
            }
        }

        // Same mask as above; when neither bit was set the label is left untouched.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(label, text);
        }

    }
}
