/*
 * Finds the notification permission screen's views under a ScrollView root and exposes them as
 * final fields. inflate builds the layout without attaching it, adds it to the parent if asked,
 * and hands the root to bind. bind looks up seven IDs in a fixed order. It either constructs the
 * binding or throws a NullPointerException that names the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationsPermissionRequestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonRounded continueButton;

  @NonNull
  public final TextView notificationHeader;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final Text notificationSubTitle;

  @NonNull
  public final Text notificationTitle;

  @NonNull
  public final ConstraintLayout topSection;

  @NonNull
  public final Guideline verticalCenterGuide;

  private NotificationsPermissionRequestBinding(@NonNull ScrollView rootView,
      @NonNull ButtonRounded continueButton, @NonNull TextView notificationHeader,
      @NonNull ImageView notificationImage, @NonNull Text notificationSubTitle,
      @NonNull Text notificationTitle, @NonNull ConstraintLayout topSection,
      @NonNull Guideline verticalCenterGuide) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.notificationHeader = notificationHeader;
    this.notificationImage = notificationImage;
    this.notificationSubTitle = notificationSubTitle;
    this.notificationTitle = notificationTitle;
    this.topSection = topSection;
    this.verticalCenterGuide = verticalCenterGuide;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root instead of the parent, and bind
    // needs that root for its lookups. When attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_notifications_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsPermissionRequestBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the block can report which view
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block. Reaching the return inside it means all
    // seven views were found.
    missingId: {
      id = R.id.continueButton;
      ButtonRounded continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.notificationHeader;
      TextView notificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeader == null) {
        break missingId;
      }

      id = R.id.notificationImage;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notificationSubTitle;
      Text notificationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubTitle == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      Text notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.topSection;
      ConstraintLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.verticalCenterGuide;
      Guideline verticalCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterGuide == null) {
        break missingId;
      }

      return new NotificationsPermissionRequestBinding((ScrollView) rootView, continueButton,
          notificationHeader, notificationImage, notificationSubTitle, notificationTitle, topSection,
          verticalCenterGuide);
    }
    // Reached only through a break. Example: if continueButton through notificationTitle are found
    // but topSection is not, id still holds R.id.topSection, and getResourceName turns that int
    // into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
