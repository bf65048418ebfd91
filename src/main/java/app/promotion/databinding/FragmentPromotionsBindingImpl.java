/*
 * Binds a promotion list view model to a layout that includes two child layouts. Setters and
 * observer callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, reads the model's refresh-trigger LiveData, passes the model to both
 * children, shows a snackbar on the root scroll view and runs the children's pending bindings.
 * Bits 0x1, 0x2 and 0x4 stand for the three local slots, 0x8 for a new model and 0x10 for a full
 * invalidation.
 */
package app.promotion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.error2.ErrorMessage;
import app.constants.LevelConstants;
import snackbar.SnackBarUtils;

import com.zalririx.promotion.R;
import com.zalririx.promotion.ui.list.PromotionListViewModel;

public class FragmentPromotionsBindingImpl extends FragmentPromotionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four bound views: index 0 is the root, and the views at indexes 2 and 3 are the included
        // layouts placed inside the view at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[] {"current_promotion_layout", "promotions_layout"},
                new int[] {2, 3},
                new int[] {R.layout.current_promotion_layout, R.layout.promotions_layout});
        sViewsWithIds = null;
    }
    private final NestedScrollView mboundView0;
    private final ConstraintLayout mboundView1;

    /**
     * Starts with every bit set; the invalidateAll call in the constructor then sets it to 0x10.
     */
    private long mDirtyFlags = -1L;
    public FragmentPromotionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPromotionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots, matching the three cases in onFieldChange. The guideline
        // argument is null, so the guideline field is always null in this class.
        super(bindingComponent, root, 3
            , (PromotionListItemBinding) bindings[2]
            , (PromotionListBindingBase) bindings[3]
            , null
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included bindings as children of this one.
        setContainedBinding(currentPromotionLayout);
        setContainedBinding(promotionsLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work pending here or in either child counts; the children are checked outside the lock.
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
            // Assigns rather than ORs: 0x10 lies in both masks used in executeBindings (0x1a and
            // 0x18), so every output is refreshed.
            mDirtyFlags = 0x10L;
        }
        currentPromotionLayout.invalidateAll();
        promotionsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only LevelConstants.MAX_LEVEL is accepted; any other id returns false and changes
        // nothing.
        if (LevelConstants.MAX_LEVEL == variableId) {
            setPromotion((PromotionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromotion(PromotionListViewModel Promotion) {
        this.mPromotion = Promotion;
        synchronized(this) {
            // 0x8 lies in both masks, so a new model re-reads the LiveData and is passed to the
            // children.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(LevelConstants.MAX_LEVEL);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        currentPromotionLayout.setLifecycleOwner(lifecycleOwner);
        promotionsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local slots to dirty bits: slot 0 to 0x1, slot 1 to 0x2 and slot 2 to 0x4.
        // executeBindings registers the refresh-trigger LiveData in slot 1.
        switch (localFieldId) {
            case 0 :
                return onCurrentPromotionChanged((PromotionListItemBinding) object, fieldId);
            case 1 :
                return onLoadingChanged((MutableLiveData) object, fieldId);
            case 2 :
                return onPromotionsChanged((PromotionListBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onCurrentPromotionChanged(PromotionListItemBinding PromotionCurrentPromotionLayout, int fieldId) {
        // Only field id LevelConstants.MIN_LEVEL marks the slot dirty; other ids return false, so
        // no rebind is requested.
        if (fieldId == LevelConstants.MIN_LEVEL) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(MutableLiveData PromotionLoading, int fieldId) {
        if (fieldId == LevelConstants.MIN_LEVEL) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPromotionsChanged(PromotionListBindingBase PromotionPromotionsLayout, int fieldId) {
        if (fieldId == LevelConstants.MIN_LEVEL) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the same lock, so a change that arrives during
            // binding sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalririx.promotion.ui.list.PromotionListViewModel promotion = mPromotion;
        ErrorMessage promotionErrorValue = null;
        LiveData promotionError = null;

        // Mask 0x1a means full invalidation, a new model or a change in slot 1. For example,
        // setPromotion alone gives 0x8, and 0x8 & 0x1a is nonzero.
        if ((dirtyFlags & 0x1aL) != 0) {

            if (promotion != null) {
                promotionError = promotion.getRefreshTrigger();
            }
            // Registering, even with null, replaces what slot 1 observed, so an earlier model's
            // LiveData stops triggering rebinds.
            updateLiveDataRegistration(1, promotionError);

            if (promotionError != null) {
                promotionErrorValue = (ErrorMessage) promotionError.getValue();
            }
        }
        // Mask 0x18: the children get the model only on invalidation or a new model, not on a
        // LiveData change alone.
        if ((dirtyFlags & 0x18L) != 0) {

                this.currentPromotionLayout.setPromotion(promotion);
                this.promotionsLayout.setViewModel(promotion);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Also runs with a null value when there is no model or the LiveData holds nothing.
            SnackBarUtils.showSnackbar(this.mboundView0, promotionErrorValue);
        }
        // Children bind last, after they have received the current model above.
        ViewDataBinding.executeBindingsOn(currentPromotionLayout);
        ViewDataBinding.executeBindingsOn(promotionsLayout);
    }
}
