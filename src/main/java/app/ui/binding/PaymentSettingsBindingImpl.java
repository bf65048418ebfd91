/*
 * Binds a PaymentSettingsUiModel to the payment settings screen, which has a header label, a
 * progress bar and an included label row held as the nested binding paymentDetails. Setting the
 * model, invalidating, or a change reported by the nested binding sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then reads the model's action, section header, label and
 * loading visibility and pushes them into the views. The nested binding is kept in step: it is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.settings.account.payment.model.PaymentSettingsUiModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.zalririx.common.model.SectionHeaderTextData;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.model.LabelUiModel;
import com.zalririx.common.ui.model.Visibility;

public class PaymentSettingsBindingImpl extends PaymentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots: index 0 is the root, and index 3 is the item_label_action
        // layout included directly under it, which becomes paymentDetails.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_label_action"},
            new int[] {3},
            new int[] {R.layout.item_label_action});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PaymentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PaymentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which onFieldChange treats as the
        // nested LabelBinding. Index 1 is the header label and index 2 is the progress bar.
        super(bindingComponent, root, 1
            , (LabelBinding) bindings[3]
            , (ProgressBar) bindings[2]
            , (Label) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included row's binding to this one so that it is handled as a child of this
        // binding.
        setContainedBinding(this.paymentDetails);
        this.progressBar.setTag(null);
        this.header.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the pending bits to 0x4 alone. Because 0x4 falls inside the 0x6 mask,
                // every view is rebound from the current model, and the nested binding is
                // invalidated as well.
                mDirtyFlags = 0x4L;
        }
        paymentDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested binding counts as pending here, even when this
        // binding's own flags are clear.
        if (paymentDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.model == variableId) {
                setModel((PaymentSettingsUiModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable PaymentSettingsUiModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the nested binding shares this binding's lifecycle owner.
        paymentDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabel((LabelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabel(LabelBinding ModelItemLabel, int fieldId) {
        // Only a whole-object change (BR._all) of the nested binding sets bit 0x1. That bit lies
        // outside the 0x6 mask, so it causes no view update here, only the executeBindingsOn call
        // at the end of executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentSettingsUiModel model = this.model;
        int sectionHeaderVisibility = 0;
        Function0<Unit> modelAction = null;
        java.lang.CharSequence sectionHeaderTextDataGetText = null;
        Visibility modelLoadingVisibility = null;
        LabelUiModel modelItemLabel = null;
        boolean sectionHeaderTextDataIsRequired = false;
        java.lang.Integer sectionHeaderTextDataGetBackgroundColor = null;
        java.lang.CharSequence sectionHeaderTextDataGetContentDescription = null;

        // Bits 0x2 (model set) and 0x4 (invalidated) both trigger a full read. With a null model,
        // or a model whose section header is null, the defaults remain: null action, label, text
        // and colour, false for isRequired, and visibility 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
                SectionHeaderTextData sectionHeaderTextData = null;

                if (model != null) {
                    // read model.action
                    modelAction = model.getAction();
                    // read model.sectionHeader
                    sectionHeaderTextData = model.getSectionHeader();
                    // read model.label
                    modelItemLabel = model.getLabel();
                    // read model.loadingVisibility
                    modelLoadingVisibility = model.getLoadingVisibility();
                }


                if (sectionHeaderTextData != null) {
                    // read model.sectionHeader.visibility
                    sectionHeaderVisibility = sectionHeaderTextData.getVisibility();
                    // read model.sectionHeader.text
                    sectionHeaderTextDataGetText = sectionHeaderTextData.getText();
                    // read model.sectionHeader.contentDescription
                    sectionHeaderTextDataGetContentDescription = sectionHeaderTextData.getContentDescription();
                    // read model.sectionHeader.isRequired
                    sectionHeaderTextDataIsRequired = sectionHeaderTextData.isRequired();
                    // read model.sectionHeader.backgroundColor
                    sectionHeaderTextDataGetBackgroundColor = sectionHeaderTextData.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindOnClick(this.paymentDetails.getRoot(), modelAction);
            // The section header's visibility drives both the included row and the header label,
            // so hiding the header also hides the row.
            this.paymentDetails.getRoot().setVisibility(sectionHeaderVisibility);
            this.paymentDetails.setModel(modelItemLabel);
            BindingAdapters.setVisibility(this.progressBar, modelLoadingVisibility);
            this.header.setText(sectionHeaderTextDataGetText);
            this.header.setVisibility(sectionHeaderVisibility);
            this.header.setFieldBackgroundColor(sectionHeaderTextDataGetBackgroundColor);
            this.header.setIsRequired(sectionHeaderTextDataIsRequired);
            // The content description is applied only when the running SDK is at least 4;
            // otherwise the header keeps whatever description it already had.
            if (getBuildSdkInt() >= 4) {
                this.header.setContentDescription(sectionHeaderTextDataGetContentDescription);
            }
        }
        // This call sits outside the mask check, so pending work in the nested binding is applied
        // on every pass, including a pass triggered only by bit 0x1.
        executeBindingsOn(paymentDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentDetails
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
