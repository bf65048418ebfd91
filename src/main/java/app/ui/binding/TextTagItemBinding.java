/*
 * Binds the tag item, whose only view is its root TextView, taken from slot 0 of the array
 * mapBindings fills. The binding keeps just a pending flag: invalidateAll sets it and requests a
 * rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds text_tag_item, a single tag text. The layout binds no variable, so executeBindings only
 * clears the pending flag.
 */
public class TextTagItemBinding extends ViewDataBinding {

    public final TextView tagText;

    private long mDirtyFlags = -1L;

    public TextTagItemBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, the root view itself, and no id map, because no other view is looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private TextTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed.
        super(bindingComponent, root, 0);
        this.tagText = (TextView) bindings[0];
        // Clears the binding tag the layout put on the view.
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
