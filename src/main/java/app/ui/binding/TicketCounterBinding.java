/*
 * Binds an already-inflated ticket counter layout: bind finds the bike, dog and human counter
 * TextViews under the given root. It either returns a binding holding them or throws, naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalririx.androidkit.R;

public final class TicketCounterBinding implements ViewBinding {
    @NonNull
    public final TextView bikeCounterText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout ticketCounterLayout;
    @NonNull
    public final TextView dogCounterText;
    @NonNull
    public final TextView humanCounterText;

    private TicketCounterBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout ticketCounterLayout, @NonNull TextView bikeCounterText, @NonNull TextView dogCounterText, @NonNull TextView humanCounterText) {
        this.rootLayout = rootLayout;
        this.ticketCounterLayout = ticketCounterLayout;
        this.bikeCounterText = bikeCounterText;
        this.dogCounterText = dogCounterText;
        this.humanCounterText = humanCounterText;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TicketCounterBinding bind(@NonNull View view) {
        int id;
        // Each lookup stores its id before searching, so breaking out of the labelled block leaves
        // the id of the first missing view for the error message.
        missingId: {
            // The root must be a LinearLayout; ticketCounterLayout and rootLayout both refer to
            // this same view.
            LinearLayout ticketCounterLayout = (LinearLayout) view;
            id = R.id.textview_ticket_bike_counter;
            TextView bikeCounterText = ViewBindings.findChildViewById(view, id);
            if (bikeCounterText == null) {
                break missingId;
            }

            id = R.id.textview_ticket_dog_counter;
            TextView dogCounterText = ViewBindings.findChildViewById(view, id);
            if (dogCounterText == null) {
                break missingId;
            }

            id = R.id.textview_ticket_human_counter;
            TextView humanCounterText = ViewBindings.findChildViewById(view, id);
            if (humanCounterText == null) {
                break missingId;
            }

            return new  TicketCounterBinding((LinearLayout) view, ticketCounterLayout,
                    bikeCounterText, dogCounterText, humanCounterText);
        }
        // getResourceName turns the missing id into its resource name, so the NullPointerException
        // message identifies the expected view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
