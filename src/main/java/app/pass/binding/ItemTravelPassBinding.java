/*
 * Abstract binding for a pass list row. It exposes the amount, card layout, icon, barrier, title
 * and subtitle views and declares setPass for supplying the PassListItem that is kept in mPass.
 */
package app.pass.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import pass.details.PassListItem;

public abstract class ItemTravelPassBinding extends ViewDataBinding {
    protected PassListItem mPass;
    public final Barrier barrier;
    public final TextView amountView;
    public final ConstraintLayout cardLayout;
    public final ImageView iconView;

    public final TextView subtitleView;
    public final TextView titleView;

    protected ItemTravelPassBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amountView, ConstraintLayout cardLayout, ImageView iconView, Barrier barrier, TextView titleView, TextView subtitleView) {  super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
        this.cardLayout = cardLayout;
        this.iconView = iconView;
        this.barrier = barrier;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Implementations receive the row's PassListItem; mPass is the protected field provided to
     * hold it.
     */
    public abstract void setPass(PassListItem Pass);
}
