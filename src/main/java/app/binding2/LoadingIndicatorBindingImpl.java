/*
 * Drives the loading container from one Boolean. setLoading or setVariable stores the value and
 * sets dirty bit 0x1. executeBindings then passes the unboxed value to BindingAdapters.setVisible
 * for the container. Only the container is bound; the card, progress bar and text are mapped for
 * access and otherwise keep their layout values. A null loading value is bound as false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;

import com.zalririx.common.R;

public class LoadingIndicatorBindingImpl extends LoadingIndicatorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three id-mapped children take indexes 1 to 3; the container root is index 0, found
        // through its tag, matching the constructor's casts.
        sViewsWithIds.put(R.id.loadingIndicatorBackground, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.loadingText, 3);
    }

    // bit 0x1: loading changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public LoadingIndicatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped in total: the root plus the three children listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (background, container, text, progress
        // bar) rather than the index order.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[2]
        );
        // Only the container carried a binding tag, so only its tag is cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean retVal = false;
        // No observable fields are used, so no field change leads to a rebind.
        return retVal;
    }

    @Override
    public void setLoading(Boolean _loading) {
        super.loading = _loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the loading id is handled; any other id returns false.
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed atomically, so a setLoading during this pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean loading = this.loading;
        boolean vmLoadingJavaLangObjectNull = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, setLoading(null) leaves loading null, which safeUnbox turns into false.
            vmLoadingJavaLangObjectNull = ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The visible state is applied only when the loading bit or the full-rebind bit is
            // set.
            BindingAdapters.setVisible(this.container, vmLoadingJavaLangObjectNull);
        }
    }
}
