/*
 * Concrete binding for a not-ready state layout made of several top-level views. It maps five
 * views (an icon, two texts and two rounded buttons) into the StateNotReadyBinding fields and
 * fills them from a NotReadyStateUiModel. setViewModel or invalidateAll sets a dirty bit and
 * requests a rebind. executeBindings then reads and clears the bits, resolves each LabelUiModel to
 * text and applies texts, visibility, click actions and the icon resource. No LiveData is
 * observed, so views change only when a model is set or the binding is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.model.LabelUiModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.BR;
import app.notready.NotReadyStateUiModel;
import app.ui.binding2.BindingAdapters;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public class LabelItemBinding extends StateNotReadyBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits: 0x1 means a new model was set and 0x2 means full invalidation. The field starts
     * with all bits set, and the constructor's invalidateAll narrows it to 0x2, which still passes
     * the mask of 3 in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LabelItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        // root is the array of top-level views of the layout; mapBindings collects 5 tagged views
        // into an array whose indexes the private constructor casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LabelItemBinding(
            DataBindingComponent bindingComponent,
            View[] root,
            Object[] bindings) {
        // The first top-level view becomes the binding root, and localFieldCount is 0 because no
        // observable is registered.
        super(
                bindingComponent,
                root[0],
                0 /*localFieldCount*/,
                (ButtonRounded) bindings[4],
                (ImageView) bindings[0],
                (Text) bindings[2],
                (Text) bindings[1],
                (ButtonRounded) bindings[3]);

        // Clears the layout tags that mapBindings used to locate each view.
        this.primaryButton.setTag(null);
        this.stateIcon.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.secondaryButton.setTag(null);

        // Associates this binding with its root views so it can be looked up from them later.
        setRootTag(root);

        // Schedules a first bind even if no model is ever set; with a null model every text
        // becomes null, both buttons are hidden and both click actions are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of OR-ing them; a pending 0x1 is not lost, because the same
        // mask of 3 handles both bits.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the uiModel variable is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (BR.uiModel == variableId) {
            setViewModel((NotReadyStateUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotReadyStateUiModel ViewModel) {
        // The field is written outside the lock; only the dirty bit is guarded by it.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding about BR.uiModel before the rebind is
        // queued.
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with zero local fields no observable ever reports a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a model set during this pass marks a
        // fresh bit and triggers another bind instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NotReadyStateUiModel viewModel = this.mViewModel;
        CharSequence field2Title = null;
        CharSequence field1Title = null;
        int imageName = 0;
        Function0<Unit> action2 = null;
        boolean field1Visible = false;
        Function0<Unit> action1 = null;
        CharSequence title = null;
        boolean field2Visible = false;
        CharSequence message = null;

        // Both bits lead to the same full read; with a null model every value keeps its default
        // (null text, image id 0, false visibility, null action).
        if ((dirtyFlags & 3) != 0) {
            LabelUiModel primaryButtonLabel = null;
            LabelUiModel titleLabel = null;
            LabelUiModel detailsLabel = null;
            LabelUiModel secondaryButtonLabel = null;

            if (viewModel != null) {
                primaryButtonLabel = viewModel.getPrimaryButtonTitle();
                titleLabel = viewModel.getTitle();

                action1 = viewModel.getPrimaryAction();
                action2 = viewModel.getSecondaryAction();

                imageName = viewModel.getImageResourceId();
                field1Visible = viewModel.isPrimaryActionVisible();
                field2Visible = viewModel.isSecondaryActionVisible();
                detailsLabel = viewModel.getDetails();
                secondaryButtonLabel = viewModel.getSecondaryButtonTitle();

            }

            // labels are resolved against the root view's context
            title = secondaryButtonLabel != null ? secondaryButtonLabel.resolveText(getRoot().getContext()) : null;
            field1Title = titleLabel != null ? titleLabel.resolveText(getRoot().getContext()) : null;
            message = detailsLabel != null ? detailsLabel.resolveText(getRoot().getContext()) : null;
            if (primaryButtonLabel != null) {
                field2Title = primaryButtonLabel.resolveText(getRoot().getContext());
            }
        }

        if ((dirtyFlags & 3) != 0) {

            // Pairings follow the variables as read: the primary button shows the primary button
            // title, titleText shows the details label, messageText shows the title label and the
            // secondary button shows the secondary button title.
            TextViewBindingAdapter.setText(this.primaryButton, field2Title);
            BindingAdapters.setVisible(this.primaryButton, field1Visible);
            BindingAdapters.bindOnClick(this.primaryButton, action1);
            // Without a model the resource id passed here is 0.
            BindingAdapters.setImageResource(this.stateIcon, imageName);
            TextViewBindingAdapter.setText(this.titleText, message);
            TextViewBindingAdapter.setText(this.messageText, field1Title);
            TextViewBindingAdapter.setText(this.secondaryButton, title);
            BindingAdapters.setVisible(this.secondaryButton, field2Visible);
            BindingAdapters.bindOnClick(this.secondaryButton, action2);
        }
    }

}
