/*
 * Holds the views of a price item row as final fields assigned once by the constructor: title,
 * value, currency and amount text views inside a LinearLayout container. A PriceItemUiModel slot
 * is left for a concrete subclass to fill through setPriceItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalririx.common.model.PriceItemUiModel;
import androidx.databinding.ViewDataBinding;

public abstract class PriceItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView valueText;

  public final LinearLayout container;

  public final TextView currencyText;

  public final TextView amountText;

  protected PriceItemUiModel priceItem;

  protected PriceItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView titleText, final TextView valueText,
      final LinearLayout container, final TextView currencyText, final TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
    this.container = container;
    this.currencyText = currencyText;
    this.amountText = amountText;
  }

  public abstract void setPriceItem(PriceItemUiModel priceItem);
}
