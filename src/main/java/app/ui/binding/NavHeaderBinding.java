/*
 * Wraps a navigation header whose root is a ConstraintLayout. bind finds the close button and the
 * logo image by id, and if either is absent it throws with the resource name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.ButtonRounded;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRounded closeButton;

  @NonNull
  public final ImageView logoImage;

  private NavHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonRounded closeButton, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup last attempted, which is the one reported when the
    // block is left early.
    int id;
    missingId: {
      id = R.id.button_nav_header_close;
      ButtonRounded closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_nav_header_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout; any other view type fails
      // here with a ClassCastException, after both lookups have succeeded.
      return new NavHeaderBinding((ConstraintLayout) rootView, closeButton, logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
