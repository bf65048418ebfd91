package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.f_2;
import androidx.databinding.t_2;

import com.zalririx.common.list.model.CheckBoxItemModel;

import com.zalririx.common.BR;

public class CheckBoxItemBindingImpl extends CheckBoxItemBinding  {

    private static final t_2.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray viewsWithIds = null;
        sViewsWithIds = viewsWithIds;
    }

    // bit 0x1: model changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public CheckBoxItemBindingImpl(f_2 bindingComponent, View root) {
        this(bindingComponent, root, t_2.H(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CheckBoxItemBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[0]
        );
        this.checkBox.setTag(null);
        T(root);
        E();
    }

    @Override
    public boolean C() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void E() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        N();
    }

    @Override
    protected boolean J(int localFieldId, Object object, int fieldId) {
        boolean retVal = false;
        return retVal;
    }

    public void setModel(CheckBoxItemModel _model) {
        super.model = _model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        i(BR.model);
        super.N();
    }

    @Override
    public boolean V(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((CheckBoxItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void r() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CheckBoxItemModel model = this.model;
        boolean vmInvokeJavaLangBooleanHasIsChecked = false;
        java.lang.String vmLabel = null;
        si.a_2 vmIsChecked = null;
        java.lang.Boolean vmIsCheckedInvokeJavaLangBoolean = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    vmLabel = model.getLabel();
                    // isChecked is a function, not a value. It is called once per rebind, so later
                    // changes show only after setModel or E().
                    vmIsChecked = model.isChecked();
                }

                if (vmIsChecked != null) {
                    vmIsCheckedInvokeJavaLangBoolean = (java.lang.Boolean) vmIsChecked.invoke();
                }

                // Runs even when the model or the function's result is null, so Q then receives
                // null.
                vmInvokeJavaLangBooleanHasIsChecked = t_2.Q(vmIsCheckedInvokeJavaLangBoolean);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The checked state is applied before the label.
            p1.a_2.a(this.checkBox, vmInvokeJavaLangBooleanHasIsChecked);
            p1.e_2.e(this.checkBox, vmLabel);
        }
    }
}
