/*
 * Abstract holder for a travel card row that exposes the layout's two TextViews and the mViewModel
 * field that the generated implementation fills and reads.
 */
package app.pass.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.zalririx.pass.ui.calsaRa.model.CalsaRaTravelcardItemViewModel;

public abstract class CalsaRaTravelcardBinding extends ViewDataBinding {
    protected CalsaRaTravelcardItemViewModel mViewModel;
    public final TextView dateView;
    public final TextView titleView;

    protected CalsaRaTravelcardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateView, TextView titleView) {  super(_bindingComponent, _root, _localFieldCount);
        this.dateView = dateView;
        this.titleView = titleView;
    }
}
