/*
 * Abstract binding for a tariff travel card item that exposes titleView and the mTravelcard field
 * that the implementation fills.
 */
package app.pass.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.zalririx.pass.ui.tariff.model.TariffTravelcard;

public abstract class TariffTravelcardBinding extends ViewDataBinding {
    protected TariffTravelcard mTravelcard;
    public final TextView titleView;

    protected TariffTravelcardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {  super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
