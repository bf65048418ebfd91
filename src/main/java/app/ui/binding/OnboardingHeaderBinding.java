/*
 * Declares the abstract binding for a header layout: a barrier, an icon, title and subtitle texts,
 * and an included ticket counter binding, all fixed in the constructor. It also keeps a ticket
 * view model variable, whose setter a subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.ticket.ui.TicketViewModel;

public abstract class OnboardingHeaderBinding extends ViewDataBinding  {

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView iconImage;

    /**
     * Holds the included layout's own binding, not a plain view.
     */
    @NonNull
    public final TicketCounterBinding includedLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;


    @Nullable
    protected TicketViewModel viewModel;

    protected OnboardingHeaderBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier, ImageView iconImage, TicketCounterBinding includedLayout,
                                      TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.iconImage = iconImage;
        this.includedLayout = includedLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable TicketViewModel viewModel);

}
