/*
 * Binds two separate inputs to one Text view: a raw string and a label model that carries a string
 * resource id. Each setter sets its own dirty bit, and executeBindings applies only the inputs
 * whose bit, or the full-rebind bit 0x4, is set. On a full rebind the raw text is applied first
 * and the resource id second, so BindingAdapters.setTextResourceId always runs last.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.model.StringResLabelUiModel;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;

public class TextLabelBindingImpl extends TextLabelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray viewsWithIds = null;
        sViewsWithIds = viewsWithIds;
    }

    // bit 0x1: labelModel changed, bit 0x2: text changed, bit 0x4: full rebind requested
    private long mDirtyFlags = -1L;

    public TextLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Text) bindings[0]
        );
        this.label.setTag(null);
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
            // The full-rebind bit is 0x4 here because bits 0x1 and 0x2 belong to the two
            // variables.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean retVal = false;
        return retVal;
    }

    @Override
    public void setText(String _text) {
        super.text = _text;
        synchronized (this) {
            // Bit 0x2 marks only the text as changed, so the label model is not reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    /**
     * Not an override; it notifies BR.model, the same variable id that setVariable routes here.
     */
    public void setLabelModel(com.zalririx.common.ui.model.StringResLabelUiModel _labelModel) {
        super.labelModel = _labelModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // The model variable id maps to the label model and the text id to the raw string; any
            // other id returns false.
            setLabelModel((com.zalririx.common.ui.model.StringResLabelUiModel) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets either setter, called during this pass,
            // schedule the next pass.
            mDirtyFlags = 0L;
        }
        StringResLabelUiModel labelModel = this.labelModel;
        java.lang.String text = this.text;
        int vmLabelModelE = 0;

        // Mask 0x5 is the label-model bit plus the full-rebind bit. For example, after setText
        // alone the flags are 0x2, and 0x2 & 0x5 is 0, so the resource id is neither read nor
        // reapplied.
        if ((dirtyFlags & 0x5L) != 0) {

                if (labelModel != null) {
                    vmLabelModelE = labelModel.getTextRes();
                }
        }
        // Mask 0x6 is the text bit plus full rebind. For example, setLabelModel alone gives 0x1,
        // and 0x1 & 0x6 is 0, so the current text is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null label model passes resource id 0.
            BindingAdapters.setTextResourceId(this.label, vmLabelModelE);
        }
    }
}
