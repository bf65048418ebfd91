/*
 * Holds the placeholder ticket's three views as non-null final fields, each set once in the
 * constructor. The other arguments go to ViewDataBinding unchanged, and a subclass supplies the
 * binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the placeholder ticket (ticket_fake_layout): a QR image and a validity text.
 */
public abstract class TicketFakeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageTicketFakeQrCode;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textviewTicketFakeValidityDetails;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding and sets how many observed fields a
     * subclass can register.
     */
    protected TicketFakeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageTicketFakeQrCode, ConstraintLayout rootLayout,
            TextView textviewTicketFakeValidityDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageTicketFakeQrCode = imageTicketFakeQrCode;
        this.rootLayout = rootLayout;
        this.textviewTicketFakeValidityDetails = textviewTicketFakeValidityDetails;
    }
}
