/*
 * Declares the views of a ticket list screen, plus the TicketViewModel they show. The views are a
 * header icon, a RecyclerView, a root ConstraintLayout and thirteen text views. A subclass
 * supplies the views through the constructor and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ticket.ui.TicketViewModel;

public abstract class ItemListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView detailsText, footerText, labelText, badgeText, hintText, noteText, tagText, extraText;

    /**
     * Set by the subclass in setViewModel; this class declares no getter for it.
     */
    protected TicketViewModel viewModel;

    /**
     * The root layout comes last in the parameter list but is stored alongside the other fields.
     * Each view argument is assigned once to a final field.
     */
    protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView headerIcon, RecyclerView itemsList, TextView titleText, TextView subtitleText, TextView priceText, TextView dateText, TextView statusText, TextView detailsText, TextView footerText, TextView labelText, TextView badgeText, TextView hintText, TextView noteText, TextView tagText, TextView extraText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerIcon = headerIcon;
        this.itemsList = itemsList;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.detailsText = detailsText;
        this.footerText = footerText;
        this.labelText = labelText;
        this.badgeText = badgeText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.tagText = tagText;
        this.extraText = extraText;
    }

    /**
     * A subclass stores the model and binds it to these views; the parameter may be null.
     */
    public abstract void setViewModel(@Nullable TicketViewModel viewModel);
}
