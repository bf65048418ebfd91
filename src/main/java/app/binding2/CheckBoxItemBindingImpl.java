/*
 * Binds a CheckBoxItemModel to a single CheckBox, which is also the layout root. setModel or
 * setVariable stores the model and sets dirty bit 0x1, and executeBindings later sets the label
 * text and checked state. The checked state comes from a Kotlin Function0 that the model returns.
 * That function is invoked on every binding pass instead of being read once. A null model, null
 * function or null result all leave the box unchecked.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.list.model.CheckBoxItemModel;

import com.zalririx.common.BR;

public class CheckBoxItemBindingImpl extends CheckBoxItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are found by id; the only view is found through its binding tag at index 0.
        SparseIntArray viewsWithIds = null;
        sViewsWithIds = viewsWithIds;
    }

    // bit 0x1: model changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public CheckBoxItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One view is mapped: the check box, which is also the root, at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CheckBoxItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[0]
        );
        // The binding tag is cleared after mapping, and the root is then linked back to this
        // binding before the first full pass is scheduled.
        this.checkBox.setTag(null);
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
        // No observable fields are registered, so this always reports no change.
        return retVal;
    }

    /**
     * Writes the base-class field and sets bit 0x1. The base class declares no abstract setter, so
     * this method is reached directly or through setVariable.
     */
    public void setModel(CheckBoxItemModel _model) {
        super.model = _model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model variable id is handled; other ids return false.
        if (BR.model == variableId) {
            setModel((CheckBoxItemModel) variable);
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
            // Snapshot and clear under the lock, so a setModel call made during this pass
            // schedules a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CheckBoxItemModel model = this.model;
        boolean vmInvokeJavaLangBooleanHasIsChecked = false;
        java.lang.String vmLabel = null;
        kotlin.jvm.functions.Function0 vmIsChecked = null;
        java.lang.Boolean vmIsCheckedInvokeJavaLangBoolean = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    vmLabel = model.getTitle();
                    vmIsChecked = model.isChecked();
                }

                // isChecked yields a function, not a value. Invoking it here binds its current
                // result each time the binding executes.
                if (vmIsChecked != null) {
                    vmIsCheckedInvokeJavaLangBoolean = (java.lang.Boolean) vmIsChecked.invoke();
                }

                // safeUnbox maps a null Boolean to false; for example, a model whose isChecked
                // returns null binds an unchecked box.
                vmInvokeJavaLangBooleanHasIsChecked = ViewDataBinding.safeUnbox(vmIsCheckedInvokeJavaLangBoolean);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, vmInvokeJavaLangBooleanHasIsChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, vmLabel);
        }
    }
}
