/*
 * Declares the typed binding for the fragment_promotions layout: a guideline and two included
 * child bindings as public fields, plus a protected view-model field that a subclass fills through
 * setPromotion. Both static inflate methods end in ViewDataBinding.inflateInternal with the fixed
 * layout id, and they cast the result, so callers get the concrete subclass made for that layout.
 */
package app.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.promotion.R;
import com.zalririx.promotion.ui.list.PromotionListViewModel;

public abstract class FragmentPromotionsBinding extends ViewDataBinding {
    public final Guideline guideline;

    public final PromotionListItemBinding currentPromotionLayout;

    public final PromotionListBindingBase promotionsLayout;

    /**
     * Last view model passed to setPromotion; the subclass reads it each time it rebinds.
     */
    protected PromotionListViewModel mPromotion;

    protected FragmentPromotionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        PromotionListItemBinding currentPromotionLayout,
                                        PromotionListBindingBase promotionsLayout, Guideline guideline) {
        // _localFieldCount tells the base class how many observable slots this binding may
        // register for change tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.currentPromotionLayout = currentPromotionLayout;
        this.promotionsLayout = promotionsLayout;
        this.guideline = guideline;
    }

    public abstract void setPromotion(PromotionListViewModel promotion);

    /**
     * Calls DataBindingUtil.getDefaultComponent() and then passes a null binding component. The layout is always
     * fragment_promotions, and the cast assumes that layout's binding class.
     */
    public static FragmentPromotionsBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * attachToRoot decides whether the inflated view is added to root; bindingComponent is handed
     * on unchanged to inflateInternal.
     */
    public static FragmentPromotionsBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentPromotionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_promotions, root, attachToRoot, bindingComponent);
    }
}
