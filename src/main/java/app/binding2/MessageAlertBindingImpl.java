/*
 * Renders a MessageAlertUiModel into the alert layout, whose root is a ScrollView. setModel marks
 * bit 0x1 and requests a rebind. executeBindings then resolves each label and drawable model
 * against the root view's context and applies texts, images, backgrounds and visibilities in one
 * pass. Every nested value is null-checked, so a null model or missing part passes null to the
 * matching adapter. The model's secondary action feeds actionText, while its primary action text,
 * visibility and background feed the view named secondaryActionText.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.model.MessageAlertUiModel;
import com.zalririx.common.ui.model.ActionUiModel;
import com.zalririx.common.ui.model.DrawableUiModel;
import com.zalririx.common.ui.model.LabelUiModel;
import com.zalririx.common.ui.model.Visibility;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;

public class MessageAlertBindingImpl extends MessageAlertBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are found by id; all six come from binding tags.
        SparseIntArray viewsWithIds = null;
        sViewsWithIds = viewsWithIds;
    }
    /**
     * The base class has no field for the ScrollView root, so it is kept here to clear its tag.
     */
    private final ScrollView scrollView;

    // bit 0x1: model changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public MessageAlertBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six tagged views: 0 the ScrollView root, 1 the icon, 2 the message, 3 the title, and 4
        // and 5 the two action texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MessageAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
        );
        // Every tagged view has its binding tag cleared once mapping is done.
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.messageText.setTag(null);
        this.actionText.setTag(null);
        this.secondaryActionText.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean retVal = false;
        // No observable fields are registered, so this never requests a rebind.
        return retVal;
    }

    @Override
    public void setModel(MessageAlertUiModel _model) {
        super.model = _model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model id is accepted; other ids return false.
        if (BR.model == variableId) {
            setModel((MessageAlertUiModel) variable);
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
            // The snapshot and reset happen together under the lock, so a setModel during this
            // pass sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MessageAlertUiModel model = this.model;
        Drawable vmIconB = null;
        DrawableUiModel vmIcon = null;
        Visibility vmIconVisibility = null;
        ActionUiModel vmPrimaryAction = null;
        CharSequence vmMessageDTitleContextGetString = null;
        CharSequence vmPrimaryActionALabelD = null;
        Visibility vmPrimaryActionVisibility = null;
        LabelUiModel vmPrimaryActionA = null;
        CharSequence vmSecondaryActionALabelD = null;
        Visibility vmSecondaryActionVisibility = null;
        Drawable vmSecondaryActionBackgroundB = null;
        CharSequence vmTitleDTitleContextGetString = null;
        ActionUiModel vmSecondaryAction = null;
        LabelUiModel vmSecondaryActionA = null;
        LabelUiModel vmTitle = null;
        LabelUiModel vmMessageD = null;
        DrawableUiModel vmSecondaryActionBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Every part is read together because the single model bit covers all views.
                if (model != null) {
                    vmTitle = model.getTitle();
                    vmIcon = model.getIcon();
                    vmPrimaryAction = model.getPrimaryAction();
                    vmMessageD = model.getDescription();
                    // The model's primary action background goes into this local and ends up as
                    // the background of secondaryActionText.
                    vmSecondaryActionBackground = model.getPrimaryActionBackground();
                    vmIconVisibility = model.getIconVisibility();
                    vmSecondaryAction = model.getSecondaryAction();
                }

                if (vmTitle != null) {
                    // resolveText needs a Context, so label models are resolved only here, with
                    // the root view's context.
                    vmTitleDTitleContextGetString = vmTitle.resolveText(getRoot().getContext());
                }
                if (vmIcon != null) {
                    vmIconB = vmIcon.resolveDrawable(getRoot().getContext());
                }

                if (vmPrimaryAction != null) {
                    // An action supplies a label model and a visibility. The label is resolved
                    // further down, once it is known to be non-null.
                    vmPrimaryActionA = vmPrimaryAction.getText();
                    vmPrimaryActionVisibility = vmPrimaryAction.getVisibility();
                }

                if (vmMessageD != null) {
                    vmMessageDTitleContextGetString = vmMessageD.resolveText(getRoot().getContext());
                }
                if (vmSecondaryActionBackground != null) {
                    vmSecondaryActionBackgroundB = vmSecondaryActionBackground.resolveDrawable(getRoot().getContext());
                }

                if (vmSecondaryAction != null) {
                    vmSecondaryActionA = vmSecondaryAction.getText();
                    vmSecondaryActionVisibility = vmSecondaryAction.getVisibility();
                }

                // The second level of resolution: for example, a non-null primary action with a
                // null text leaves this label null, and null text is then bound.
                if (vmPrimaryActionA != null) {
                    vmPrimaryActionALabelD = vmPrimaryActionA.resolveText(getRoot().getContext());
                }

                if (vmSecondaryActionA != null) {
                    vmSecondaryActionALabelD = vmSecondaryActionA.resolveText(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmTitleDTitleContextGetString);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, vmIconB);
            BindingAdapters.setVisibility(this.icon, vmIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, vmMessageDTitleContextGetString);
            // actionText takes the secondary action's label and visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, vmSecondaryActionALabelD);
            BindingAdapters.setVisibility(this.actionText, vmSecondaryActionVisibility);
            // secondaryActionText takes the primary action's background, label and visibility.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondaryActionText, vmSecondaryActionBackgroundB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryActionText, vmPrimaryActionALabelD);
            BindingAdapters.setVisibility(this.secondaryActionText, vmPrimaryActionVisibility);


            // The resolved title is reused as the icon's content description, so the icon is
            // announced with the alert's title.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(vmTitleDTitleContextGetString);
            }
        }
    }
}
