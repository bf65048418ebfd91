/*
 * Holds the views of a journey price layout as public final fields, set once by the constructor,
 * plus the price info model in mPriceInfo. A subclass implements setPriceInfo to store the model
 * and push its values into these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.journey.details.model.JourneyDetailsPriceInfoUiModel;
import com.zalririx.androidkit.custom.view.ProgressCircle;
import com.zalririx.common.ui.Text;

  public abstract class JourneyPriceInfoBinding extends ViewDataBinding {
    public final Text priceAmount;
    public final TextView priceCurrency;
    public final Text priceValue;
    public final TextView priceSuffix;
    public final ProgressCircle priceProgress;
    public final ConstraintLayout rootContainer;
    public final LinearLayout priceLayout;
    public final Text ftqPriceValue;
    public final TextView ftqPriceCurrency;
    public final Text ftqPriceLabel;

    protected JourneyDetailsPriceInfoUiModel mPriceInfo;

    /**
     * Stores each view argument unchanged in the field of the same name; _localFieldCount goes to
     * ViewDataBinding, and JourneyPriceInfoBindingImpl passes 0 because it observes no fields.
     */
    protected JourneyPriceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Text priceAmount
        , TextView priceCurrency
        , Text priceValue
        , TextView priceSuffix
        , ProgressCircle priceProgress
        , ConstraintLayout rootContainer
        , LinearLayout priceLayout
        , Text ftqPriceValue
        , TextView ftqPriceCurrency
        , Text ftqPriceLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceAmount = priceAmount;
        this.priceCurrency = priceCurrency;
        this.priceValue = priceValue;
        this.priceSuffix = priceSuffix;
        this.priceProgress = priceProgress;
        this.rootContainer = rootContainer;
        this.priceLayout = priceLayout;
        this.ftqPriceValue = ftqPriceValue;
        this.ftqPriceCurrency = ftqPriceCurrency;
        this.ftqPriceLabel = ftqPriceLabel;
    }
    /**
     * JourneyPriceInfoBindingImpl writes the model to mPriceInfo, marks it dirty and requests a
     * rebind.
     */
    public abstract void setPriceInfo(JourneyDetailsPriceInfoUiModel priceInfo);
}
