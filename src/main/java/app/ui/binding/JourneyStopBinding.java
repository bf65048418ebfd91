/*
 * Abstract data-binding class for a journey stop row. It holds the title, subtitle, detail, value
 * and status texts, an icon, and a JourneyInvoiceViewModel that subclasses store through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.invoice.ui.JourneyInvoiceViewModel;

public abstract class JourneyStopBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView icon;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView valueText;
    public final TextView statusText;

    /**
     * Set through setViewModel; a subclass reads it during its binding pass.
     */
    protected JourneyInvoiceViewModel viewModel;

    protected JourneyStopBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView icon, TextView subtitleText, TextView detailText, TextView valueText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.statusText = statusText;
    }


    public abstract void setViewModel(JourneyInvoiceViewModel viewModel);


}
