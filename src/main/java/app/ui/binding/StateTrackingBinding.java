/*
 * View binding for the tracking-state layout, whose root ConstraintLayout holds a show-tickets
 * button and a ticket logo image, both required. inflate creates the layout and passes it to bind,
 * which finds each child by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalririx.androidkit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StateTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout stateTracking;

  @NonNull
  public final Button showTicketsButton;

  @NonNull
  public final ImageView ticketLogo;

  private StateTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout stateTracking, @NonNull Button showTicketsButton,
      @NonNull ImageView ticketLogo) {
    this.rootView = rootView;
    this.stateTracking = stateTracking;
    this.showTicketsButton = showTicketsButton;
    this.ticketLogo = ticketLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only when requested, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.state_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateTrackingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view doubles as the stateTracking field; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      ConstraintLayout stateTracking = (ConstraintLayout) rootView;

      // The button is checked first, so if both children are missing the error names the button's
      // id.
      id = R.id.stateTrackingShowTickets;
      Button showTicketsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (showTicketsButton == null) {
        break missingId;
      }

      id = R.id.stateTrackingTicketLogo;
      ImageView ticketLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketLogo == null) {
        break missingId;
      }

      return new StateTrackingBinding((ConstraintLayout) rootView, stateTracking, showTicketsButton,
          ticketLogo);
    }
    // Uses id, which was last set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
