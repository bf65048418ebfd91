/*
 * Wraps the traveller list item layout: inflate builds the view and bind finds the avatar image,
 * the user name and the details TextViews. bind either returns a binding holding them or throws,
 * naming the first missing id. The root view doubles as ticketTravelerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalririx.androidkit.R;

public final class TicketTravellerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ConstraintLayout ticketTravelerLayout;
    @NonNull
    public final TextView userDetailsText;
    @NonNull
    public final TextView userNameText;

    private TicketTravellerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView avatarImage, @NonNull ConstraintLayout ticketTravelerLayout, @NonNull TextView userDetailsText, @NonNull TextView userNameText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.ticketTravelerLayout = ticketTravelerLayout;
        this.userDetailsText = userDetailsText;
        this.userNameText = userNameText;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TicketTravellerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added to the parent afterwards only when
        // attachToParent is true; either way bind receives the inflated view.
        View view = inflater.inflate(R.layout.item_ticket_traveller_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TicketTravellerBinding bind(@NonNull View view) {
        int id;
        // Lookups run in the order avatar, details, name, so the error names the first of these
        // that is absent; the id variable always holds the id being searched for.
        missingId: {
            id = R.id.imageview_ticket_traveler_avatar;
            ImageView avatarImage = ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; it serves as both ticketTravelerLayout and the
            // binding's root.
            ConstraintLayout ticketTravelerLayout = (ConstraintLayout) view;
            id = R.id.textview_ticket_user_details;
            TextView userDetailsText = ViewBindings.findChildViewById(view, id);
            if (userDetailsText == null) {
                break missingId;
            }

            id = R.id.textview_ticket_user_name;
            TextView userNameText = ViewBindings.findChildViewById(view, id);
            if (userNameText == null) {
                break missingId;
            }

            return new  TicketTravellerBinding((ConstraintLayout) view, avatarImage, ticketTravelerLayout,
                    userDetailsText, userNameText);
        }
        // Reports the missing view by its resource name instead of its raw numeric id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
