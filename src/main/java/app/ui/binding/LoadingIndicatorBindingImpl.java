/*
 * Binds a single Boolean variable to the visibility of the layout's root progress bar: true shows
 * it, and false or null hides it with GONE. setValue and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under the lock, and applies
 * the visibility only when bit 0x1 or bit 0x2 was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;

public class LoadingIndicatorBindingImpl extends BooleanValueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ProgressBar mboundView0;

    public LoadingIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one binding slot is mapped, index 0 for the root, because there are neither
        // includes nor extra view ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LoadingIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because the variable is a plain Boolean, so nothing
        // observable is registered and onFieldChange always reports no change.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ProgressBar) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with the invalidate bit
                // 0x2, which the 0x3 mask in executeBindings still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.value is accepted, and a non-Boolean object passed under that id fails with
            // a ClassCastException. Any other id returns false.
            if (BR.value == variableId) {
                setValue((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setValue(@Nullable java.lang.Boolean Value) {
        this.value = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean value = this.value;
        int valueViewVISIBLEViewGONE = 0;

        // Example: after setValue(Boolean.TRUE) the flags are 0x1, so this block runs, safeUnbox
        // gives true and the bar becomes VISIBLE. After setValue(null), safeUnbox gives false and
        // the bar becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                // null counts as false
                boolean valueUnboxed = ViewDataBinding.safeUnbox(value);
            if ((dirtyFlags & 0x3L) != 0) {
                if (valueUnboxed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read value ? View.VISIBLE : View.GONE
                valueViewVISIBLEViewGONE = ((valueUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(valueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): null
        flag 2 (0x4L): value ? View.VISIBLE : View.GONE
        flag 3 (0x8L): value ? View.VISIBLE : View.GONE
    flag mapping end*/
}
