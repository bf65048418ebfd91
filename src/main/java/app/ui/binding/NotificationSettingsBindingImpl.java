/*
 * Binds a NotificationSettingsUiModel to a section of two toggle rows and a header: the bonus
 * switch and its visibility go to firstToggle, the receipt switch to secondToggle, the section
 * visibility to the root layout and the header data to the Label. A bit mask tracks changes, 1 and
 * 2 for the toggles, 4 for a new model, 8 for full invalidation; setters and callbacks set bits
 * under the lock and request a rebind, and executeBindings applies the model only when bit 4 or 8
 * is set, then runs each toggle's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.settings.account.notification.model.NotificationSettingsUiModel;
import com.zalririx.common.list.model.LabelSubtitleToggleItemUiModel;
import com.zalririx.common.model.SectionHeaderTextData;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.model.Visibility;

public class NotificationSettingsBindingImpl extends NotificationSettingsBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds;

    static {
        // Both toggles inflate the same layout, placed in slots 2 and 3 of the four-entry bindings
        // array under the root at slot 0.
        String[] includeNames = new String[]{"item_label_subtitle_toggle", "item_label_subtitle_toggle"};
        int[] includeIds = new int[]{2, 3};
        int[] includeLayouts = new int[]{R.layout.item_label_subtitle_toggle, R.layout.item_label_subtitle_toggle};

        includes.setIncludes(0, includeNames, includeIds, includeLayouts);
        // No view is located by id; the header in slot 1 is found by its tag.
        viewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes firstToggle, slot 2 secondToggle and slot 1 the header; 2 is the number
        // of observed local fields, the two toggles.
        super(bindingComponent, root, 2,
                (LabelSubtitleToggleBinding) bindings[3],
                (LabelSubtitleToggleBinding) bindings[2],
                (Label) bindings[1]);

        // Starts with all bits set until invalidateAll below replaces the mask with 8.
        this.mDirtyFlags = -1L;

        setContainedBinding(this.firstToggle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.secondToggle);
        this.header.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 8 rather than adding to them; 8 alone is enough for
            // executeBindings to reapply the whole model.
            this.mDirtyFlags = 8L;
        }
        this.secondToggle.invalidateAll();
        this.firstToggle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Own mask first, then each toggle, so pending work in either include keeps this binding
        // pending.
        if (this.secondToggle.hasPendingBindings()) {
            return true;
        }

        return this.firstToggle.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 0 is firstToggle and 1 is secondToggle; other ids report no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeSecondToggle((LabelSubtitleToggleBinding) observable, fieldId);
        }
        return onChangeFirstToggle((LabelSubtitleToggleBinding) observable, fieldId);
    }

    private boolean onChangeFirstToggle(LabelSubtitleToggleBinding observable, int fieldId) {
        // Only a BR._all notification sets bit 1; other field ids return false without touching
        // the mask.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondToggle(LabelSubtitleToggleBinding observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both toggles so their own lifecycle-aware bindings follow this
        // binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.secondToggle.setLifecycleOwner(lifecycleOwner);
        this.firstToggle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.model == variableId) {
            setModel((NotificationSettingsUiModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(NotificationSettingsUiModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and zeroing the mask in one locked step lets changes arriving during this
            // pass set bits for the next.
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        NotificationSettingsUiModel model = this.model;

        LabelSubtitleToggleItemUiModel receiptSwitch = null;
        LabelSubtitleToggleItemUiModel bonusSwitch = null;
        Visibility receiptVisibility = null;
        Visibility sectionVisibility = null;
        Visibility bonusVisibility = null;

        CharSequence headerText = null;
        Integer headerBgColor = null;
        CharSequence headerContentDescription = null;
        // Defaults used when the model or its header is null: the header gets visibility 0, the
        // value of View.VISIBLE, with null text, no background color and not required.
        int headerVisibility = 0;
        boolean headerIsRequired = false;

        // 12 covers the model flag (4) and the full invalidation flag (8).
        if ((dirty & 12L) != 0) {
            if (model != null) {
                receiptSwitch = model.getReceiptSwitch();
                receiptVisibility = model.getReceiptVisibility();
                sectionVisibility = model.getSectionVisibility();
                bonusSwitch = model.getBonusSwitch();
                SectionHeaderTextData header = model.getSectionHeader();
                bonusVisibility = model.getBonusVisibility();

                if (header != null) {
                    headerVisibility = header.getVisibility();
                    headerText = header.getText();
                    headerContentDescription = header.getContentDescription();
                    headerIsRequired = header.isRequired();
                    headerBgColor = header.getBackgroundColor();
                }
            }
        }

        // Applied even when model is null, so a cleared model resets every view to the defaults
        // above.
        if ((dirty & 12L) != 0L) {
            BindingAdapters.setVisibility(this.firstToggle.getRoot(), bonusVisibility);
            this.firstToggle.setModel(bonusSwitch);

            BindingAdapters.setVisibility(this.rootLayout, sectionVisibility);
            BindingAdapters.setVisibility(this.secondToggle.getRoot(), receiptVisibility);
            this.secondToggle.setModel(receiptSwitch);

            this.header.setText(headerText);
            this.header.setVisibility(headerVisibility);
            this.header.setFieldBackgroundColor(headerBgColor);
            this.header.setIsRequired(headerIsRequired);

            if (getBuildSdkInt() >= 4) {
                this.header.setContentDescription(headerContentDescription);
            }
        }

        // Toggles run their own pending bindings each pass, whatever this binding's mask holds.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.secondToggle);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.firstToggle);
    }
}
