/*
 * Binds a section layout whose root includes a footer layout, passing the section's TextData down
 * to the footer's own binding. Invalidation, pending-state checks and execution all cascade to
 * that footer binding, so the two refresh together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import app.binding2.TextDataBindingBase;
import com.zalririx.common.R;
import com.zalririx.common.model.TextData;

public class SectionBindingImpl extends SectionBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(2);
        // Layout index 0, the root, includes item_section_footer, whose binding lands in slot 1 of
        // the two-slot array; no views are found by plain id.
        includes.setIncludes(0, new String[]{"item_section_footer"}, new int[]{1}, new int[]{R.layout.item_section_footer});
        viewsWithIds = null;
    }

    private final TextDataBindingBase footerBinding;
    private long dirtyFlags;

    public SectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private SectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
        );
        this.dirtyFlags = -1L;
        this.footerContainer.setTag(null);
        this.footerBinding = (TextDataBindingBase) bindings[1];
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the footer still has dirty state.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        // The footer is invalidated too, so a full refresh redraws it, and bit 0x2 makes the next
        // pass resend the data.
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted; other ids return false and change nothing.
        if (BR.model == variableId) {
            setTextData((TextData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTextData(TextData Data) {
        this.data = Data;
        synchronized (this) {
            // Bit 0x1 means new data; mask 0x3 in executeBindings reacts to it or to a full
            // invalidation.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextData data = this.data;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null data value is passed to the footer as is.
            footerBinding.setData(data);
        }
        // Runs the footer's pending bindings in this same pass, right after it received the data,
        // instead of waiting for its own scheduled pass.
        executeBindingsOn(footerBinding);
    }
}
