/*
 * Binds TextData to a Text view inside a LinearLayout root, setting its text and field background
 * colour. Two views are mapped: slot 0 is the container, slot 1 the Text. setData, directly or
 * through setVariable with BR.model, sets bit 0 and invalidateAll sets bit 1; each requests a
 * rebind, and executeBindings clears the bits under the lock before writing.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.model.TextData;
import com.zalririx.common.ui.Text;

public class TextDataBinding extends TextDataBindingBase {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_INDEXES;
    private final LinearLayout container;
    private long mDirtyFlags = -1;
    private final Text text;

    static {
        INCLUDES = null;
        SPARSE_INDEXES = null;
    }

    public TextDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INDEXES));
    }

    private TextDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (LinearLayout) bindings[0];
        // The container's tag is cleared too, though no property is bound to it.
        container.setTag((Object) null);
        text = (Text) bindings[1];
        text.setTag((Object) null);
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
            mDirtyFlags = 2;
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
        setData((TextData) variable);
        return true;
    }

    @Override
    public void setData(TextData data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Integer num = null;
        CharSequence charSequence = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextData textData = data;
        int i = 0;
        // bit 0: data changed, bit 1: full invalidation
        if ((dirtyFlags & 3) != 0) {
            if (textData != null) {
                charSequence = textData.getText();
                num = textData.getBackgroundColor();
            }
            // safeUnbox turns a null colour, from a null data object or a null getter result, into
            // 0, so setFieldBackgroundColor always gets an int.
            i = ViewDataBinding.safeUnbox(num);
        }
        // When neither bit is set nothing is written and the Text keeps its previous text and
        // colour.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(text, charSequence);
            text.setFieldBackgroundColor(i);
        }
    }
}
