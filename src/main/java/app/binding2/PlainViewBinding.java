/*
 * Binding for a layout with one root view and no bound properties: the constructor maps and untags
 * the root, and executeBindings only clears the dirty flag, so nothing is ever written to the
 * view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlainViewBinding extends PlainViewBindingBase {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_INDEXES = null;
    private final View contentView;
    private long mDirtyFlags = -1;

    public PlainViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, SPARSE_INDEXES));
    }

    private PlainViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        contentView = (View) bindings[0];
        contentView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is used here, unlike the sibling bindings that keep bit 0 for the model
            // and bit 1 for full invalidation.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
