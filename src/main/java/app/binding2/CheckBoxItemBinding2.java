/*
 * Binds a CheckBoxItemModel to a single CheckBox that is also the layout root. setModel stores the
 * model and sets dirty bit 0, invalidateAll sets bit 1, and either call requests a rebind, after
 * which the framework runs executeBindings. executeBindings takes and clears the flags under the
 * lock, then reads the title and invokes the model's isChecked function to push text and checked
 * state onto the box. No observable fields are tracked, so the view updates only when a model is
 * set again or everything is invalidated.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import com.zalririx.common.list.model.CheckBoxItemModel;

public class CheckBoxItemBinding2 extends CheckBoxItemBindingBase {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_INDEXES = null;
    private final CheckBox checkBox;
    /**
     * Dirty bits, read and written only under the instance lock; the constructor's invalidateAll
     * replaces this initial all-ones value with 2.
     */
    private long mDirtyFlags = -1;

    public CheckBoxItemBinding2(DataBindingComponent bindingComponent, View root) {
        // One binding slot: index 0 holds the root CheckBox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, SPARSE_INDEXES));
    }

    private CheckBoxItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        checkBox = (CheckBox) bindings[0];
        checkBox.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model != variableId) {
            return false;
        }
        setModel((CheckBoxItemModel) variable);
        return true;
    }

    public void setModel(CheckBoxItemModel checkBoxItemModel) {
        this.model = checkBoxItemModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String str;
        boolean checked;
        long dirtyFlags;
        Function0<Boolean> isChecked;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing happen in one locked step, so a setModel that arrives during
            // binding sets bit 0 again and causes another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        CheckBoxItemModel checkBoxItemModel = this.model;
        // bit 0: model changed, bit 1: full invalidation
        long changed = 3 & dirtyFlags;
        if (changed != 0) {
            if (checkBoxItemModel != null) {
                str = checkBoxItemModel.getTitle();
                isChecked = checkBoxItemModel.isChecked();
            } else {
                isChecked = null;
                str = null;
            }
            // The checked state comes from calling the model's function on each pass; a null model
            // or null function gives null, which safeUnbox turns into false.
            checked = ViewDataBinding.safeUnbox(isChecked != null
                    ? (Boolean) isChecked.invoke() : null);
        } else {
            str = null;
            checked = false;
        }
        if ((3 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            TextViewBindingAdapter.setText(this.checkBox, str);
        }
    }
}
