/*
 * Wraps a ConstraintLayout root that holds a button and two text views. bind looks up each child
 * once by id and exposes them as final fields. It checks the three ids in a fixed order and stops
 * at the first one it cannot find. That view's resource name then becomes the message of a
 * NullPointerException, so a layout mismatch fails when bind is called rather than later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.androidkit.R;

public final class CommunicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private CommunicationBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunicationBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error after the labeled block names exactly the view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this block. The only way to leave it normally is the return.
    missingId: {
      id = R.id.communicationActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.communicationDescriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.communicationTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails with a
      // ClassCastException here.
      return new CommunicationBinding((ConstraintLayout) rootView, actionButton, descriptionText,
          titleText);
    }
    // If the description lookup fails, for example, id is still communicationDescriptionText, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
