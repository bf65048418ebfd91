/*
 * Wraps a post-journey error view whose root is a ConstraintLayout. It exposes the error text, the
 * icon, and the root again as the message container. bind finds the label and then the icon by id,
 * and throws with the resource name of the first one missing. The cast of the root fails with a
 * ClassCastException if the root is not a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Text;

public final class PostJourneyErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Text errorLabel;

  @NonNull
  public final ConstraintLayout postJourneyErrorMessageContainer;

  @NonNull
  public final ImageView errorIcon;

  private PostJourneyErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Text errorLabel,
      @NonNull ConstraintLayout postJourneyErrorMessageContainer, @NonNull ImageView errorIcon) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.postJourneyErrorMessageContainer = postJourneyErrorMessageContainer;
    this.errorIcon = errorIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostJourneyErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.postJourneyErrorLabel;
      Text errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      // No lookup is done here: postJourneyErrorMessageContainer is the root itself, so both fields hold the same
      // object and id is not updated.
      ConstraintLayout postJourneyErrorMessageContainer = (ConstraintLayout) rootView;

      id = R.id.postJourneyErrorRedCircleImage;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      return new PostJourneyErrorBinding((ConstraintLayout) rootView, errorLabel, postJourneyErrorMessageContainer,
          errorIcon);
    }
    // Because the container step leaves id unchanged, a missing icon is reported with the icon's
    // id and a missing label with the label's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
