/*
 * Base binding for a ticket card layout: it holds nine view references and an InvoiceDetailsState
 * model that a subclass receives through setViewModel and can read back with getViewModel. The
 * constructor takes the views in a different order from the field declarations, so subclasses must
 * pass them in that parameter order, not the field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import invoices.ui.InvoiceDetailsState;

public abstract class TicketMainBinding extends ViewDataBinding {

    public final Flow ticketFlow;
    public final Barrier travelersBarrier;
    public final TextView ticketTitleText;
    public final TextView ticketDateText;
    public final ImageView ticketIconImage;
    public final TextView ticketZoneText;
    public final TextView ticketDetailText;
    public final TextView ticketPriceText;
    public final TextView ticketStatusText;
    /**
     * Read by getViewModel; this class never assigns it, so it stays null until a subclass does.
     */
    protected InvoiceDetailsState viewModel;

    protected TicketMainBinding(
            Object _bindingComponent
            , View _root
            , int _localFieldCount
            , Barrier travelersBarrier
            , TextView ticketTitleText
            , ImageView ticketIconImage
            , TextView ticketPriceText
            , Flow ticketFlow
            , TextView ticketDateText
            , TextView ticketZoneText
            , TextView ticketStatusText
            , TextView ticketDetailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.travelersBarrier = travelersBarrier;
        this.ticketTitleText = ticketTitleText;
        this.ticketIconImage = ticketIconImage;
        this.ticketPriceText = ticketPriceText;
        this.ticketFlow = ticketFlow;
        this.ticketDateText = ticketDateText;
        this.ticketZoneText = ticketZoneText;
        this.ticketStatusText = ticketStatusText;
        this.ticketDetailText = ticketDetailText;
    }


    public abstract void setViewModel(InvoiceDetailsState viewModel);

    /**
     * Returns the model last stored, or null before any.
     */
    public InvoiceDetailsState getViewModel() {
        return viewModel;
    }
}
