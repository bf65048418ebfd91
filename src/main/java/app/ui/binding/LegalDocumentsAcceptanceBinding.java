/*
 * Binds a legal-documents acceptance screen: a LegalDocumentsAcceptanceUiModel supplies a link
 * label, a section header and two toggle rows. The rows are separate LabelSubtitleToggleBinding
 * includes. setModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, reads the model once, pushes the values into
 * the views and the two includes, and finally runs the includes' own pending bindings. Every
 * access to mDirtyFlags holds the binding's own monitor, so a change that arrives during a rebind
 * waits for the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.common.list.model.LabelSubtitleToggleItemUiModel;
import com.zalririx.common.model.SectionHeaderTextData;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.model.StringResLinkLabelUiModel;
import com.zalririx.common.ui.model.Visibility;
import com.zalririx.legaldocument.ui.model.LegalDocumentsAcceptanceUiModel;

public class LegalDocumentsAcceptanceBinding extends AbstractLegalDocumentsAcceptanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout maps five binding slots; the view in slot 0 holds two includes of the same
        // toggle layout, which land in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"item_label_subtitle_toggle", "item_label_subtitle_toggle"},
                new int[]{3, 4},
                new int[]{R.layout.item_label_subtitle_toggle, R.layout.item_label_subtitle_toggle});
        sViewsWithIds = null;
    }

    /**
     * Starts at -1 so that every bit is set and the first executeBindings runs every branch. The
     * bit meanings are listed at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public LegalDocumentsAcceptanceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private LegalDocumentsAcceptanceBinding(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // Slot mapping from mapBindings: 0 is the root LinearLayout, 1 the section header Label, 2
        // the title Text, and 3 and 4 the two toggle includes. The 2 is the number of local fields
        // whose changes come back through onFieldChange.
        super(bindingComponent, root, 2, (Text) bindings[2], (LabelSubtitleToggleBinding) bindings[3], (LinearLayout) bindings[0]
                , (Label) bindings[1], (LabelSubtitleToggleBinding) bindings[4]
        );
        // Clears the binding tag that mapBindings used to find this view.
        this.titleText.setTag(null);
        // Registers the include as a child of this binding.
        setContainedBinding(this.firstItem);
        this.rootLayout.setTag(null);
        this.sectionHeader.setTag(null);
        setContainedBinding(this.secondItem);
        setRootTag(root);
        // Forces a full first bind even though mDirtyFlags already starts with all bits set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit, or if either include still has
        // unexecuted changes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x8 rather than OR-ing, since 0x8 alone already selects every
            // branch in executeBindings.
            mDirtyFlags = 8L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 maps to bit 0x1 and field 1 to bit 0x2. True is returned only for a
        // BR._all change, which tells the base class that a rebind is needed; any other id or
        // field returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeModelToggleOne((LabelSubtitleToggleBinding) object, fieldId);
            }
            case 1: {
                return onChangeModelToggleTwo((LabelSubtitleToggleBinding) object, fieldId);
            }
        }
        return false;

    }
    private boolean onChangeModelToggleOne(LabelSubtitleToggleBinding ModelToggleOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelToggleTwo(LabelSubtitleToggleBinding ModelToggleTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((LegalDocumentsAcceptanceUiModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable LegalDocumentsAcceptanceUiModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x4 marks the model as changed. For example, after setModel the flags are 0x4,
            // and 0x4 & 0xc is non-zero, so the next pass rewrites every bound view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them under the lock, so this pass works from a stable
        // snapshot.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegalDocumentsAcceptanceUiModel model = this.model;
        Visibility modelWrwVisibility = null;
        CharSequence modelSectionHeaderTextText = null;
        CharSequence modelSectionHeaderTextContentDescription = null;
        Integer modelSectionHeaderTextBackgroundColor = null;
        int modelSectionHeaderTextVisibility = 0;
        LabelSubtitleToggleItemUiModel modelGtcSwitch = null;
        boolean modelSectionHeaderTextIsRequired = false;
        int modelWrwVisibilityValue = 0;
        LabelSubtitleToggleItemUiModel modelWrwSwitch = null;
        StringResLinkLabelUiModel modelPpText = null;
        SectionHeaderTextData modelSectionHeaderText = null;

        // Mask 0xc is the model bit 0x4 plus the invalidateAll bit 0x8. The include bits 0x1 and
        // 0x2 are not part of it, so a change reported for an include alone skips this block.
        if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read model.gtcSwitch
                    modelGtcSwitch = model.getGtcSwitch();
                    // read model.ppText
                    modelPpText = model.getPpText();
                    // read model.wrwVisibility
                    modelWrwVisibility = model.getWrwVisibility();
                    // read model.sectionHeader
                    modelSectionHeaderText = model.getSectionHeader();
                    // read model.wrwSwitch
                    modelWrwSwitch = model.getWrwSwitch();
                }


                // read model.wrwVisibility.value
                modelWrwVisibilityValue = modelWrwVisibility != null ? modelWrwVisibility.getValue() : 0;

                // When the model or its header is null, the header values keep their defaults:
                // null text and description, null background colour, isRequired false and
                // visibility 0 (View.VISIBLE). The wrw visibility likewise falls back to 0.
                if (modelSectionHeaderText != null) {
                    // read model.sectionHeader.visibility
                    modelSectionHeaderTextVisibility = modelSectionHeaderText.getVisibility();
                    // read model.sectionHeader.text
                    modelSectionHeaderTextText = modelSectionHeaderText.getText();
                    // read model.sectionHeader.contentDescription
                    modelSectionHeaderTextContentDescription = modelSectionHeaderText.getContentDescription();
                    // read model.sectionHeader.isRequired
                    modelSectionHeaderTextIsRequired = modelSectionHeaderText.isRequired();
                    // read model.sectionHeader.backgroundColor
                    modelSectionHeaderTextBackgroundColor = modelSectionHeaderText.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.setLabel(this.titleText, modelPpText);
            this.firstItem.setModel(modelGtcSwitch);
            this.sectionHeader.setText(modelSectionHeaderTextText);
            this.sectionHeader.setVisibility(modelSectionHeaderTextVisibility);
            this.sectionHeader.setFieldBackgroundColor(modelSectionHeaderTextBackgroundColor);
            this.sectionHeader.setIsRequired(modelSectionHeaderTextIsRequired);
            // The second toggle row is shown or hidden by setting its include's root view to the
            // raw value from the model's wrw visibility.
            this.secondItem.getRoot().setVisibility(modelWrwVisibilityValue);
            this.secondItem.setModel(modelWrwSwitch);
            // View.setContentDescription exists from API level 4 onwards, so the call is guarded
            // by the build SDK level.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.sectionHeader.setContentDescription(modelSectionHeaderTextContentDescription);
            }
        }
        // Runs after the new models have been handed to the includes, so those includes apply them
        // in this same pass rather than on a later frame.
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
    }
    /* flag mapping
        flag 0 (0x1L): included toggle binding, field 0
        flag 1 (0x2L): included toggle binding, field 1
        flag 2 (0x4L): model
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
