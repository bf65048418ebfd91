/*
 * Declares the typed binding for one promotion row: nine views as public fields and a protected
 * view-model field that the subclass fills through setPromotion. The constructor takes the views
 * in a different order from the field declarations and stores each one by name, so only the order
 * in which subclasses pass them matters.
 */
package app.promotion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.promotion.ui.list.PromotionListViewModel;

public abstract class PromotionListItemBinding extends ViewDataBinding {
    public final Barrier barrier;

    public final ButtonRounded actionButton;

    public final ConstraintLayout itemLayout;

    public final ProgressBar progressBar;

    public final ImageView promotionIcon;

    public final Text primaryPriceText;

    public final Text secondaryPriceText;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Last model passed to setPromotion; executeBindings reads it on each rebind.
     */
    protected PromotionListViewModel mPromotion;

    protected PromotionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView promotionIcon, Barrier barrier, ConstraintLayout itemLayout,
                                       TextView titleText, TextView subtitleText, Text primaryPriceText,
                                       Text secondaryPriceText, ProgressBar progressBar,
                                       ButtonRounded actionButton) {
        // _localFieldCount sizes the base class's table of observable registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.actionButton = actionButton;
        this.itemLayout = itemLayout;
        this.progressBar = progressBar;
        this.promotionIcon = promotionIcon;
        this.primaryPriceText = primaryPriceText;
        this.secondaryPriceText = secondaryPriceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setPromotion(PromotionListViewModel promotion);
}
