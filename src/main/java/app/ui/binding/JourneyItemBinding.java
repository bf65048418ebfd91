/*
 * Abstract binding for a journey history row: it exposes two PriceSummaryBinding includes, a
 * divider view, a details image and a PriceItemBinding, and holds the JourneyHistoryItemUiModel
 * that its Impl subclass applies. Every view field is final and set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.history3.JourneyHistoryItemUiModel;

public abstract class JourneyItemBinding extends androidx.databinding.ViewDataBinding {
    protected JourneyHistoryItemUiModel viewModel;
    public final PriceSummaryBinding firstItem;
    public final PriceSummaryBinding secondItem;
    public final View divider;
    public final ImageView goToDetailsImage;
    public final PriceItemBinding priceItem;

    /**
     * Stores views positionally, so callers must pass the two summaries in the order firstItem,
     * secondItem.
     */
    protected JourneyItemBinding(Object bindingComponent, View root, int localFieldCount, PriceSummaryBinding priceSummaryBinding, PriceSummaryBinding priceSummaryBinding2, View view2, ImageView imageView, PriceItemBinding priceItemBinding) {
        super(bindingComponent, root, localFieldCount);
        this.firstItem = priceSummaryBinding;
        this.secondItem = priceSummaryBinding2;
        this.divider = view2;
        this.goToDetailsImage = imageView;
        this.priceItem = priceItemBinding;
    }

    public abstract void setViewModel(JourneyHistoryItemUiModel journeyHistoryItemUiModel);
}
