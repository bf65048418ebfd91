/*
 * Wraps an already inflated view whose root is a ConstraintLayout and exposes its waiting label
 * and red circle image; bind is the only way to get an instance, since the constructor is private.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Text;

/**
 * View binding for a layout whose root is a ConstraintLayout. The root is exposed both through
 * getRoot and as postJourneyNoJourneyContainer.
 */
public final class PostJourneyWaitingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout postJourneyNoJourneyContainer;

  public final Text postJourneyWaitingLabel;

  public final ImageView postJourneyWaitingRedCircleImage;

  private PostJourneyWaitingBinding(ConstraintLayout rootView,
      ConstraintLayout postJourneyNoJourneyContainer, Text postJourneyWaitingLabel,
      ImageView postJourneyWaitingRedCircleImage) {
    this.rootView = rootView;
    this.postJourneyNoJourneyContainer = postJourneyNoJourneyContainer;
    this.postJourneyWaitingLabel = postJourneyWaitingLabel;
    this.postJourneyWaitingRedCircleImage = postJourneyWaitingRedCircleImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Casts the root to ConstraintLayout first, so a root of another type throws ClassCastException
   * before any lookup. Each child is then looked up by id in order, and id always holds the id
   * being looked up, so breaking out of missingId reports the first missing one. Example: with the
   * label present but the image absent, the exception names the postJourneyWaitingRedCircleImage
   * resource.
   */
  public static PostJourneyWaitingBinding bind(View rootView) {
    int id;
    missingId: {
      ConstraintLayout postJourneyNoJourneyContainer = (ConstraintLayout) rootView;

      id = R.id.postJourneyWaitingLabel;
      Text postJourneyWaitingLabel = ViewBindings.findChildViewById(rootView, id);
      if (postJourneyWaitingLabel == null) {
        break missingId;
      }

      id = R.id.postJourneyWaitingRedCircleImage;
      ImageView postJourneyWaitingRedCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (postJourneyWaitingRedCircleImage == null) {
        break missingId;
      }

      return new PostJourneyWaitingBinding((ConstraintLayout) rootView, postJourneyNoJourneyContainer, postJourneyWaitingLabel, postJourneyWaitingRedCircleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
