/*
 * Binds a LabelSubtitleActionItemUiModel to a ConstraintLayout row holding an icon and three text
 * views. mapBindings finds five views, the root at slot 0 and the children at slots 1 to 4, which
 * are handed to the parent class in the order its constructor expects. setModel and invalidateAll
 * set dirty bits and request a rebind. executeBindings clears the bits under the lock, reads title
 * colour, title, subtitle, icon, action visibility and action label, resolves colour and text
 * against the root Context, and writes them to the views through BindingAdapters and
 * TextViewBindingAdapter.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import com.zalririx.common.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.model.ColorUiModel;
import com.zalririx.common.model.LabelSubtitleActionItemUiModel;
import com.zalririx.common.ui.model.DrawableUiModel;
import com.zalririx.common.ui.model.LabelUiModel;
import com.zalririx.common.ui.model.Visibility;

public class LabelSubtitleActionItemBinding extends LabelSubtitleActionItemBindingBase {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_INDEXES = null;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public LabelSubtitleActionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_INDEXES));
    }

    private LabelSubtitleActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 is the ImageView, slot 3 becomes
        // labelView, slot 4 subtitleView and slot 2 actionView.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        // Each tag is cleared once mapBindings has used it to locate the view.
        this.iconView.setTag((Object) null);
        this.labelView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.actionView.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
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
        setModel((LabelSubtitleActionItemUiModel) variable);
        return true;
    }

    public void setModel(LabelSubtitleActionItemUiModel labelSubtitleActionItemUiModel) {
        this.model = labelSubtitleActionItemUiModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Visibility visibility;
        LabelUiModel subtitle;
        DrawableUiModel icon;
        CharSequence titleText;
        CharSequence actionLabelText;
        int titleColor;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LabelSubtitleActionItemUiModel labelSubtitleActionItemUiModel = this.model;
        // bit 0: model changed, bit 1: full invalidation
        long changed = 3 & dirtyFlags;
        if (changed != 0) {
            ColorUiModel colorUiModel;
            LabelUiModel title;
            LabelUiModel actionLabel;
            if (labelSubtitleActionItemUiModel != null) {
                colorUiModel = labelSubtitleActionItemUiModel.getTitleColor();
                title = labelSubtitleActionItemUiModel.getTitle();
                subtitle = labelSubtitleActionItemUiModel.getSubtitle();
                icon = labelSubtitleActionItemUiModel.getIcon();
                visibility = labelSubtitleActionItemUiModel.getActionVisibility();
                actionLabel = labelSubtitleActionItemUiModel.getActionLabel();
            } else {
                colorUiModel = null;
                actionLabel = null;
                title = null;
                subtitle = null;
                icon = null;
                visibility = null;
            }
            // A missing colour model gives 0, which as an ARGB int is fully transparent.
            titleColor = colorUiModel != null ? colorUiModel.resolveColor(getRoot().getContext()) : 0;
            titleText = title != null ? title.resolveText(getRoot().getContext()) : null;
            actionLabelText = actionLabel != null ? actionLabel.resolveText(getRoot().getContext()) : null;
        } else {
            titleText = null;
            subtitle = null;
            icon = null;
            visibility = null;
            titleColor = 0;
            actionLabelText = null;
        }
        // Writes go as a batch: the subtitle model goes to labelView through setLabelVisible, the
        // resolved action label to subtitleView, whose visibility then follows the model's action
        // visibility, and the resolved title and its colour to actionView.
        if (changed != 0) {
            BindingAdapters.setImageModelVisible(this.iconView, icon);
            BindingAdapters.setLabelVisible(this.labelView, subtitle);
            TextViewBindingAdapter.setText(this.subtitleView, actionLabelText);
            BindingAdapters.setVisibility(this.subtitleView, visibility);
            TextViewBindingAdapter.setText(this.actionView, titleText);
            this.actionView.setTextColor(titleColor);
        }
    }
}
