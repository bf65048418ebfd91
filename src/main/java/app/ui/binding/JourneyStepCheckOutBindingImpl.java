/*
 * Binds a JourneyStepUiModel.CheckOut onto the check-out step row. setCheckOut stores the model,
 * marks it dirty and requests a rebind. executeBindings then sets the title from the label,
 * resolves the icon against the root Context, shows the arrival text in the subtitle and puts the
 * content description on the container. Nothing is observed, so the views reflect the model only
 * as of the last setCheckOut or invalidateAll call.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.BR;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.common.view.VerticalDottedLine;
import com.zalririx.androidkit.journey.details.domain.model.JourneyStepUiModel;
import com.zalririx.common.ui.model.DrawableResUiModel;

public class JourneyStepCheckOutBindingImpl extends JourneyStepCheckOutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The dotted line and guideline have ids but no expressions and take slots 4 and 5.
        sViewsWithIds.put(R.id.checkOutDottedLineTop, 4);
        sViewsWithIds.put(R.id.guidelineDottedLine, 5);
    }

    private long mDirtyFlags;

    public JourneyStepCheckOutBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 6 slots: slot 0 is the root container, 1 the subtitle, 2 the icon and 3 the title. Slots
        // 4 and 5 come from the id table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private JourneyStepCheckOutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (VerticalDottedLine) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[5]
        );
        this.mDirtyFlags = -1L;
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the invalidate bit and bit 0x1 marks a new checkOut. Both fall inside the
            // 0x3 mask tested in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model id is accepted, and it is cast to CheckOut. Other ids return false.
        if (BR.modelId == variableId) {
            setCheckOut((JourneyStepUiModel.CheckOut) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCheckOut(JourneyStepUiModel.CheckOut checkOut) {
        this.checkOut = checkOut;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.modelId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model all four locals stay null, so the title and subtitle are cleared and
        // the icon is removed.
        JourneyStepUiModel.CheckOut model = this.checkOut;
        Drawable modelStepIconContext = null;
        String modelStepIconContextModelContentDescription = null;
        String modelArrivedAt = null;
        String modelStepTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            DrawableResUiModel modelStepIcon = null;
            if (model != null) {
                modelStepIcon = model.getIcon();
                modelStepIconContextModelContentDescription = model.getContentDescription();
                modelArrivedAt = model.getArrivedAt();
                modelStepTitle = model.getLabel();
            }

            if (modelStepIcon != null) {
                // The drawable is resolved with the root view's Context on each binding pass.
                modelStepIconContext = modelStepIcon.resolveDrawable(this.getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, modelStepTitle);
            ImageViewBindingAdapter.setImageDrawable(this.icon, modelStepIconContext);
            TextViewBindingAdapter.setText(this.subtitle, modelArrivedAt);
            // The content description goes on the container, not the icon, and is applied only at
            // build SDK level 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.container.setContentDescription(modelStepIconContextModelContentDescription);
            }
        }
    }
}
