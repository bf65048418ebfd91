/*
 * Binds the promotions screen: a scroll view whose inner ConstraintLayout includes a
 * current-promotion layout and a promotions list layout, both driven by one
 * PromotionListViewModel. setPromotion stores the model, marks it dirty and schedules a rebind.
 * executeBindings then hands the model to both child bindings and shows a snackbar from the
 * model's refresh trigger. Change bits live in mDirtyFlags, are set under the object lock, and are
 * cleared together when a pass starts.
 */
package app.promotion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zalririx.common.BR;
import com.zalririx.promotion.R;
import com.zalririx.promotion.ui.list.PromotionListViewModel;
import app.error2.ErrorMessage;
import snackbar.SnackBarUtils;

public class PromotionScreenBinding extends FragmentPromotionsBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Five binding slots; slot 1, the ConstraintLayout, includes the two layouts that fill
        // slots 2 and 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(1, new String[] {"current_promotion_layout", "promotions_layout"},
        new int[] {2, 3},
        new int[] { R.layout.current_promotion_layout,R.layout.promotions_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The guideline is found by id rather than by tag and lands in slot 4.
        VIEWS_WITH_IDS.put(R.id.screenVerticalGuideline, 4);
    }
    // views
    private final NestedScrollView mboundView0;
    private final ConstraintLayout mboundView1;

    public PromotionScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private PromotionScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field ids, 0 to 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (PromotionListItemBinding) bindings[2]
            , (PromotionListBindingBase) bindings[3]
            , (Guideline) bindings[4]
            );
        // Attaches the included current-promotion binding as a child of this one.
        setContainedBinding(this.currentPromotionLayout);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.promotionsLayout);
        setRootTag(root);
        // Replaces the all-ones initial flags with only the invalidate-all bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (currentPromotionLayout.hasPendingBindings()) {
            return true;
        }
        if (promotionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits collapse into flag 4, which every mask in
            // executeBindings includes.
            mDirtyFlags = 0x10L;
        }
        currentPromotionLayout.invalidateAll();
        promotionsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration; only the BR._all field id marks a slot
        // dirty, while other ids return false and request no rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeCurrentPromotionBinding((PromotionListItemBinding) object, fieldId);
        case 1 :
            return onChangeRefreshTriggerBinding((MutableLiveData) object, fieldId);
        case 2 :
            return onChangePromotionListBinding((PromotionListBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentPromotionBinding(PromotionListItemBinding CurrentPromotionBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshTriggerBinding(MutableLiveData RefreshTrigger, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromotionListBinding(PromotionListBindingBase PromotionListBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        currentPromotionLayout.setLifecycleOwner(lifecycleOwner);
        promotionsLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPromotion((PromotionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPromotion(PromotionListViewModel Promotion) {
        this.mPromotion = Promotion;
        synchronized(this) {
            // Flag 3; together with flag 4 it is the only bit that reaches the block updating the
            // child layouts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PromotionListViewModel Promotion = mPromotion;
        LiveData PromotionRefreshTrigger = null;
        ErrorMessage refreshTriggerGetValue = null;

        // 0x1a covers the refresh trigger, the viewModel and invalidate-all. For example, after
        // setPromotion the flags are 0x8, and 0x8 & 0x1a is nonzero, so the trigger is read again.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (Promotion != null) {
                    PromotionRefreshTrigger = Promotion.getRefreshTrigger();
                }
                // Rebinding slot 1 to the current LiveData, or to none when the model is null,
                // makes later emissions come back through onFieldChange case 1.
                updateLiveDataRegistration(1, PromotionRefreshTrigger);


                if (PromotionRefreshTrigger != null) {
                    refreshTriggerGetValue = (ErrorMessage) PromotionRefreshTrigger.getValue();
                }
        }
        // 0x18 means only a new viewModel or invalidate-all resets the children; a refresh-trigger
        // emission alone (0x2) skips this block.
        if ((dirtyFlags & 0x18L) != 0) {

                this.currentPromotionLayout.setPromotion(Promotion);
                this.promotionsLayout.setViewModel(Promotion);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Runs on any trigger, model or invalidate change; with no model or no value the
                // snackbar helper receives null.
                SnackBarUtils.showSnackbar(mboundView0, refreshTriggerGetValue);
        }
        // The children are flushed last so they bind with the model set above in the same pass.
        ViewDataBinding.executeBindingsOn(this.currentPromotionLayout);
        ViewDataBinding.executeBindingsOn(this.promotionsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentPromotionLayout
        flag 1 (0x2L): viewModel refresh trigger
        flag 2 (0x4L): promotionsLayout
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
