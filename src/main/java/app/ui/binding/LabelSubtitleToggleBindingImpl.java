/*
 * Binds one LabelSubtitleToggleItemUiModel to a row with a title, a subtitle and a switch.
 * setModel stores the model and marks it dirty, and executeBindings copies its checked state,
 * enabled state and both labels onto the views in one pass. No observable fields are tracked, so
 * the row refreshes only when setModel or invalidateAll is called.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;

import com.zalririx.common.list.model.LabelSubtitleToggleItemUiModel;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.model.LabelUiModel;

public class LabelSubtitleToggleBindingImpl extends LabelSubtitleToggleBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // No includes and no id-only views: mapBindings fills four slots, from 0 (root) to 3
        // (switch), from binding tags alone.
        includes = null;
        viewsWithIds = null;
    }

    public LabelSubtitleToggleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private LabelSubtitleToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local-field slots means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Text) bindings[1]
            , (TextView) bindings[2]
            , (SwitchCompat) bindings[3]
            );
        this.layoutRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.model == variableId) {
                setModel((LabelSubtitleToggleItemUiModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setModel(LabelSubtitleToggleItemUiModel Model) {
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.model);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabelSubtitleToggleItemUiModel model = this.mModel;
        // These defaults are used when the model is null, so the switch ends up unchecked and
        // disabled, and both labels receive null.
        boolean modelIsEnabled = false;
        LabelUiModel modelTitle = null;
        boolean modelOkIsChecked = false;
        LabelUiModel modelSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if(model != null) {
                modelOkIsChecked = model.isChecked();
                modelTitle = model.getTitle();
                modelSubtitle = model.getSubtitle();
                modelIsEnabled = model.isEnabled();
            }
        }
        // Uses the same mask as the read above, so the views are written only in a pass where the
        // values were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setLabel(this.titleText, modelTitle);
            BindingAdapters.setLabelVisible(this.subtitleText, modelSubtitle);
            // This library adapter calls setChecked only when the state differs, so an unchanged
            // value does not fire the switch's change listener.
            CompoundButtonBindingAdapter.setChecked(this.toggle, modelOkIsChecked);
            this.toggle.setEnabled(modelIsEnabled);
        }
    }
    private long dirtyFlags = 0xffffffffffffffffL;
}
