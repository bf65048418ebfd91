/*
 * Keeps a Label header in step with SectionHeaderTextData through the dirty-bit cycle. setData,
 * called directly or through setVariable, stores the data and sets bit 0, invalidateAll sets bit
 * 1, and both request a rebind. executeBindings takes and clears the bits under the lock, then
 * copies content description, text, visibility, background colour and the required flag onto the
 * Label.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import com.zalririx.common.model.SectionHeaderTextData;
import com.zalririx.common.ui.Label;

/**
 * Binds SectionHeaderTextData to one Label, which is also the layout root.
 */
public class SectionHeaderTextBinding extends SectionHeaderTextBindingBase {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray SPARSE_INDEXES = null;
    /**
     * Starts as all ones; the constructor's invalidateAll then sets it to 2 so the first pass
     * writes every property.
     */
    private long mDirtyFlags = -1;

    public SectionHeaderTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, SPARSE_INDEXES));
    }

    private SectionHeaderTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Label) bindings[0]);
        this.header.setTag((Object) null);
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
        // The variable id checked is BR.model, even though the field and setter are named data.
        if (BR.model != variableId) {
            return false;
        }
        setData((SectionHeaderTextData) variable);
        return true;
    }

    @Override
    public void setData(SectionHeaderTextData sectionHeaderTextData) {
        this.data = sectionHeaderTextData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int visibility;
        boolean isRequired;
        CharSequence text;
        CharSequence contentDescription;
        Integer backgroundColor;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SectionHeaderTextData sectionHeaderTextData = this.data;
        // bit 0: data changed, bit 1: full invalidation
        long changed = dirtyFlags & 3;
        // A null data object falls through to the defaults, so the header is still written, with
        // null text and required false, rather than skipped.
        if (changed != 0 && sectionHeaderTextData != null) {
            contentDescription = sectionHeaderTextData.getContentDescription();
            text = sectionHeaderTextData.getText();
            backgroundColor = sectionHeaderTextData.getBackgroundColor();
            isRequired = sectionHeaderTextData.isRequired();
            visibility = sectionHeaderTextData.getVisibility();
        } else {
            isRequired = false;
            contentDescription = null;
            text = null;
            backgroundColor = null;
            // 0 equals View.VISIBLE, so a missing data object leaves the header shown.
            visibility = 0;
        }
        if (changed != 0) {
            // setContentDescription is called only when the build SDK level is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.header.setContentDescription(contentDescription);
            }
            this.header.setText(text);
            this.header.setVisibility(visibility);
            // The background colour stays boxed and may be null here, unlike TextDataBinding,
            // which unboxes it to 0.
            this.header.setFieldBackgroundColor(backgroundColor);
            this.header.setIsRequired(isRequired);
        }
    }
}
