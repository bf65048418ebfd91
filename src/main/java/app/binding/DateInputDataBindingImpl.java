/*
 * Binds one DateInputData model onto a single DateInput root view. Setting the model or calling
 * invalidateAll records a dirty bit and requests a rebind. executeBindings later takes and clears
 * those bits under the object lock, reads every model property, and pushes all seven into the view
 * in one pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.DateInput;
import com.zalririx.common.ui.model.DateInputData;

import com.zalririx.common.BR;

public class DateInputDataBindingImpl extends DateInputDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final DateInput mboundView0;
    /**
     * Bit 1 means the model was replaced and bit 2 means a full refresh. The initial -1 sets every
     * bit until the constructor's invalidateAll overwrites it with 2.
     */
    private long mDirtyFlags = -1;

    public DateInputDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DateInputDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (DateInput) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the dateInputData variable id is handled; any other id returns false. The cast
        // below throws if the value is not a DateInputData.
        if (BR.dateInputData != variableId) {
            return false;
        }
        setDateInputData((DateInputData) variable);
        return true;
    }

    @Override
    public void setDateInputData(DateInputData DateInputData) {
        this.dateInputData = DateInputData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.dateInputData);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed, so a pending model bit is replaced by the
            // refresh bit. Both bits fall under mask 3, so the view is still refreshed.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields inside an existing DateInputData are not observed, so only setDateInputData or
        // invalidateAll trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        CharSequence optionalTextDateInputData = null;
        int visibilityDateInputData = 0;
        CharSequence labelDateInputData = null;
        CharSequence textDateInputData = null;
        CharSequence errorMessageDateInputData = null;
        CharSequence labelContentDescriptionDateInputData = null;
        CharSequence hintDateInputData = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DateInputData dateInputData = this.dateInputData;
        // Properties are read only when a bit in mask 3 is set and a model exists. After
        // setDateInputData(null) the flags are 1, and 1 & 3 is 1, so each setter below receives
        // null, or 0 for visibility, which shows the view.
        if (!((dirtyFlags & 3) == 0 || dateInputData == null)) {
            optionalTextDateInputData = dateInputData.getOptionalText();
            labelDateInputData = dateInputData.getLabel();
            textDateInputData = dateInputData.getText();
            labelContentDescriptionDateInputData = dateInputData.getLabelContentDescription();
            hintDateInputData = dateInputData.getHint();
            visibilityDateInputData = dateInputData.getVisibility();
            errorMessageDateInputData = dateInputData.getErrorMessage();
        }
        if ((dirtyFlags & 3) != 0) {
            this.mboundView0.setText(textDateInputData);
            this.mboundView0.setVisibility(visibilityDateInputData);
            this.mboundView0.setLabelContentDescription(labelContentDescriptionDateInputData);
            this.mboundView0.setError(errorMessageDateInputData);
            this.mboundView0.setHint(hintDateInputData);
            this.mboundView0.setOptionalText(optionalTextDateInputData);
            this.mboundView0.setLabel(labelDateInputData);
        }
    }
}
