/*
 * Binds a promo-code section to a PromoCodeUiModel. setModel stores the model and marks it dirty.
 * executeBindings then reads the model's section header, input model and two visibilities and
 * pushes them to the divider, label, header, container and the included input layout. The included
 * input binding is a contained binding, so invalidation, pending checks, the lifecycle owner and
 * execution are all forwarded to it. The dirty bits are 0x1 for changes reported by the include,
 * 0x2 for a new model and 0x4 for a full invalidation.
 */
package app.ui.binding;

import com.zalririx.common.BR;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class PromoCodeFragmentBinding2 extends PromoCodeFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six binding slots. The input include is attached under slot 0 (the LinearLayout) and is
        // stored in slot 4, inflated from component_promo_code_input.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"component_promo_code_input"},
                new int[] {4}, new int[] {com.zalririx.promotion.R.layout.component_promo_code_input});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the switch is found by id, at slot 5. Slots 1 to 3 are found by their tags.
        sViewsWithIds.put(com.zalririx.androidkit.R.id.promoCodeSwitch, 5);
    }

    private long mDirtyFlags = -1L;
    /**
     * Kept here because the superclass has no field for the root LinearLayout.
     */
    private final android.widget.LinearLayout promoCodeContainer;

    public PromoCodeFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PromoCodeFragmentBinding2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The single local field is slot 0, reserved for the included input binding and handled in
        // onFieldChange case 0.
        super(bindingComponent, root, 1
                , (app.promotion.databinding.PromoCodeInputBinding) bindings[4]
                , (android.view.View) bindings[2]
                , (com.zalririx.common.ui.Text) bindings[3]
                , (androidx.appcompat.widget.SwitchCompat) bindings[5]
                , (com.zalririx.common.ui.Label) bindings[1]
                );
        // Links the include so that its property changes reach this binding's onFieldChange.
        setContainedBinding(this.bannerView);
        this.divider.setTag(null);
        this.promoCodeContainer = (android.widget.LinearLayout) bindings[0];
        this.promoCodeContainer.setTag(null);
        this.codeLabel.setTag(null);
        this.sectionHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full redraw, because executeBindings tests the mask
                // 0x6, which contains it.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        bannerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the include counts as pending for this binding too.
        if (bannerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id leaves the state unchanged and returns false.
        if (com.zalririx.common.BR.model == variableId) {
            setModel((com.zalririx.promotion.ui.model.PromoCodeUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zalririx.promotion.ui.model.PromoCodeUiModel Model) {
        // A null model is allowed; executeBindings then applies its default values (visibility 0,
        // null text, not required).
        this.mModel = Model;
        synchronized(this) {
            // Sets bit 0x2, then notifies this binding's own observers that the model property
            // changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.zalririx.common.BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that LiveData inside the include is observed with the same
        // lifecycle.
        bannerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the included input binding registered through setContainedBinding.
                return onInputChanged((app.promotion.databinding.PromoCodeInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onInputChanged(app.promotion.databinding.PromoCodeInputBinding Input, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change marks the binding dirty; any other field id returns false and
            // causes no rebind.
            case com.zalririx.common.BR._all: {
                synchronized(this) {
                    // 0x1 is outside the 0x6 mask, so an include change alone does not re-read the
                    // model; the include is still refreshed by executeBindingsOn at the end.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalririx.promotion.ui.model.PromoCodeUiModel model = this.mModel;
        java.lang.Integer modelSectionHeaderBackgroundColor2 = null;
        com.zalririx.promotion.ui.model.PromoCodeInputUiModel modelPromoCodeInputUiModel = null;
        int modelVisibilityValue = 0;
        int modelContainerVisibilityValue = 0;
        int modelSectionHeaderVisibility1 = 0;
        java.lang.CharSequence modelSectionHeaderText0 = null;
        boolean modelSectionHeaderIsRequired3 = false;
        com.zalririx.common.model.SectionHeaderTextData modelSectionHeader = null;
        java.lang.CharSequence modelSectionHeaderContentDescription4 = null;
        com.zalririx.common.ui.model.Visibility modelPromoCodeInputVisibility = null;
        com.zalririx.common.ui.model.Visibility modelVisibility = null;

        // 0x6 means a model change (0x2) or a full invalidation (0x4). For example, dirtyFlags 0x1
        // gives 0x1 & 0x6 = 0, so the model is not read.
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.promoCodeInputUiModel
                    modelPromoCodeInputUiModel = model.getPromoCodeInputUiModel();
                    // read model.promoCodeInputVisibility
                    modelPromoCodeInputVisibility = model.getPromoCodeInputVisibility();
                    // read model.sectionHeader
                    modelSectionHeader = model.getSectionHeader();
                    // read model.visibility
                    modelVisibility = model.getVisibility();
                }


                // If the input visibility object is null, the value stays 0, which is
                // View.VISIBLE.
                if (modelPromoCodeInputVisibility != null) {
                    // read model.promoCodeInputVisibility.value
                    modelVisibilityValue = modelPromoCodeInputVisibility.getValue();
                }


                // A null section header leaves null text and background, visibility 0 and not
                // required.
                if (modelSectionHeader != null) {
                    // read model.sectionHeader.visibility
                    modelSectionHeaderVisibility1 = modelSectionHeader.getVisibility();
                    // read model.sectionHeader.text
                    modelSectionHeaderText0 = modelSectionHeader.getText();
                    // read model.sectionHeader.contentDescription
                    modelSectionHeaderContentDescription4 = modelSectionHeader.getContentDescription();
                    // read model.sectionHeader.isRequired
                    modelSectionHeaderIsRequired3 = modelSectionHeader.isRequired();
                    // read model.sectionHeader.backgroundColor
                    modelSectionHeaderBackgroundColor2 = modelSectionHeader.getBackgroundColor();
                }


                if (modelVisibility != null) {
                    // read model.visibility.value
                    modelContainerVisibilityValue = modelVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // One input visibility value drives the include's root, the divider and the code label
            // together. The container uses the model's own visibility instead.
            this.bannerView.getRoot().setVisibility(modelVisibilityValue);
            this.bannerView.setModel(modelPromoCodeInputUiModel);
            this.divider.setVisibility(modelVisibilityValue);
            this.promoCodeContainer.setVisibility(modelContainerVisibilityValue);
            this.codeLabel.setVisibility(modelVisibilityValue);
            this.sectionHeader.setText(modelSectionHeaderText0);
            this.sectionHeader.setVisibility(modelSectionHeaderVisibility1);
            this.sectionHeader.setFieldBackgroundColor(modelSectionHeaderBackgroundColor2);
            this.sectionHeader.setIsRequired(modelSectionHeaderIsRequired3);
            // The content description is set only when the build SDK level passes this check.
            if (getBuildSdkInt() >= 4) {
                this.sectionHeader.setContentDescription(modelSectionHeaderContentDescription4);
            }
        }
        // Runs the include's pending bindings after its model was set above, so it binds the new
        // input model in the same pass.
        executeBindingsOn(bannerView);
    }
}
