/*
 * Binds a promotion view model to one list row. A loading LiveData drives the progress bar, a
 * second visibility LiveData drives three text views, and a vouchers-amount LiveData supplies the
 * currency, the amount and an accessibility description; a click action goes on the action button.
 * Setters and observers only set bits and request a rebind, and executeBindings re-reads only the
 * sources whose bits are set. Bits 0x1, 0x2 and 0x4 are the three LiveData slots, 0x8 a new model
 * and 0x10 a full invalidation.
 */
package app.promotion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.constants.LevelConstants;
import app.ui.binding2.BindingAdapters;

import com.zalririx.common.model.PriceUiModel;
import com.zalririx.common.ui.model.Visibility;
import com.zalririx.promotion.R;
import com.zalririx.promotion.ui.list.PromotionListViewModel;

import kotlin.Unit;

public class PromotionListItemBindingImpl extends PromotionListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id rather than by tag, each with its slot in the bindings array:
        // currentCreditLabel at 7, background at 8, barrier at 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.currentCreditLabel, 7);
        sViewsWithIds.put(R.id.background, 8);
        sViewsWithIds.put(R.id.barrier, 9);
    }
    private final ConstraintLayout mboundView0;
    /**
     * Click adapter created on the first bind that has a model, then reused by binding it to each
     * new model.
     */
    private ViewActionCallback mPromotionLimitAction;

    private long mDirtyFlags = -1L;
    public PromotionListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: indexes 0 to 6 are views found by tag, and 7 to 9 come from the id table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PromotionListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8, found by id background, is stored as promotionIcon, and slot 7, found by
        // currentCreditLabel, as secondaryPriceText.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.zalririx.common.ui.Text) bindings[2]
            , (com.zalririx.common.ui.Text) bindings[7]
            , (android.widget.ProgressBar) bindings[1]
            , (com.zalririx.common.ui.ButtonRounded) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags are cleared only on the tag-mapped views; the three id-mapped views are left as
        // they are.
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        this.itemLayout.setTag(null);
        this.primaryPriceText.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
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
            // 0x10 is in every mask used in executeBindings, so a full invalidation refreshes all
            // views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only LevelConstants.MAX_LEVEL is accepted; any other id returns false.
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
            // 0x8 is also in every mask, so a new model re-reads all three LiveData sources and
            // rebinds the click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(LevelConstants.MAX_LEVEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData, slot 1 the second visibility LiveData and slot 2 the
        // vouchers amount, matching the updateLiveDataRegistration calls below.
        switch (localFieldId) {
            case 0 :
                return onChangePromotionLoading((MutableLiveData) object, fieldId);
            case 1 :
                return onChangePromotionContentVisibility((LiveData) object, fieldId);
            case 2 :
                return onChangePromotionCurrentCredit((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromotionLoading(MutableLiveData PromotionLoading, int fieldId) {
        // Only field id LevelConstants.MIN_LEVEL marks the slot dirty and requests a rebind.
        if (fieldId == LevelConstants.MIN_LEVEL) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromotionContentVisibility(LiveData PromotionContentVisibility, int fieldId) {
        if (fieldId == LevelConstants.MIN_LEVEL) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromotionCurrentCredit(MutableLiveData PromotionCurrentCredit, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared together under the lock, so a change during binding
            // schedules a new pass.
            mDirtyFlags = 0;
        }
        String promotionCurrentCreditValueDescription = null;
        PromotionListViewModel promotion = mPromotion;
        String promotionCurrentCreditAmount = null;
        String promotionCurrentCreditCurrency = null;
        ViewActionCallback promotionCreditHistoryClick = null;
        Visibility promotionContentVisibilityValue = null;
        Visibility promotionLoadingValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x19: invalidation, a new model or a slot 0 change. For example, a change in
            // slot 2 alone gives 0x4, and 0x4 & 0x19 is zero, so this block is skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData promotionLoading = null;
                if (promotion != null) {
                    promotionLoading = promotion.getLoadingVisibility();
                }
                // Registering, even with null, replaces the observer in slot 0, so a previous
                // model's LiveData stops driving this row.
                updateLiveDataRegistration(0, promotionLoading);

                if (promotionLoading != null) {
                    promotionLoadingValue = (Visibility) promotionLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                if (promotion != null) {
                    // This block already requires a non-null model, so bindPromotion returns the
                    // cached adapter itself.
                    promotionCreditHistoryClick = (((mPromotionLimitAction == null) ? (mPromotionLimitAction = new ViewActionCallback()) : mPromotionLimitAction)).bindPromotion(promotion);
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData promotionContentVisibility = null;
                if (promotion != null) {
                    // Slot 1 observes getInvertedLoadingVisibility, which drives the three text
                    // views below.
                    promotionContentVisibility = promotion.getInvertedLoadingVisibility();
                }
                updateLiveDataRegistration(1, promotionContentVisibility);

                if (promotionContentVisibility != null) {
                    promotionContentVisibilityValue = (Visibility) promotionContentVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData promotionCurrentCredit = null;
                if (promotion != null) {
                    promotionCurrentCredit = promotion.getVouchersAmount();
                }
                updateLiveDataRegistration(2, promotionCurrentCredit);

                PriceUiModel promotionCurrentCreditValue = null;
                if (promotionCurrentCredit != null) {
                    // The wrapper's value may be null; only a non-null wrapper is unwrapped to its
                    // price model.
                    promotionCurrentCreditValue = promotionCurrentCredit.getValue() == null ? null : ((com.zalririx.promotion.ui.model.VouchersAmountUiModel) promotionCurrentCredit.getValue()).getValue();
                }

                // Without a price, the description, amount and currency stay null, so the title
                // and subtitle are set to null text.
                if (promotionCurrentCreditValue != null) {
                    promotionCurrentCreditValueDescription = promotionCurrentCreditValue.getAccessibilityDescription();
                    promotionCurrentCreditAmount = promotionCurrentCreditValue.getAmount();
                    promotionCurrentCreditCurrency = promotionCurrentCreditValue.getCurrency();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // View.setContentDescription arrived in API level 4, hence the build SDK check.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.itemLayout.setContentDescription(promotionCurrentCreditValueDescription);
            }
            // The title shows the currency and the subtitle the amount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, promotionCurrentCreditCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, promotionCurrentCreditAmount);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setVisibility(this.titleText, promotionContentVisibilityValue);
            BindingAdapters.setVisibility(this.subtitleText, promotionContentVisibilityValue);
            // All three text views receive the same visibility value.
            BindingAdapters.setVisibility(this.primaryPriceText, promotionContentVisibilityValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With no model or no value, a null visibility is passed to the adapter.
            BindingAdapters.setVisibility(this.progressBar, promotionLoadingValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With no model, the callback passed here is null.
            BindingAdapters.bindOnClick(this.actionButton, promotionCreditHistoryClick);
        }
    }
    /**
     * Zero-argument function that forwards to the bound model's onCreditHistoryClick; one instance
     * is reused across rebinds.
     */
    public static class ViewActionCallback implements kotlin.jvm.functions.Function0 {
        private PromotionListViewModel value;
        @Override
        public Unit invoke() {
            this.value.onCreditHistoryClick(); return null;
        }
        public ViewActionCallback bindPromotion(PromotionListViewModel value) {
            this.value = value;
            // Returns null for a null model, so the button gets a null callback instead of this
            // object.
            return value == null ? null : this;
        }
    }
}
