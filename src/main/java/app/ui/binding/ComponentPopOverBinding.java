/*
 * Holds typed references to the pop-over's two buttons, icon, barrier and message text. inflate
 * adds the layout's views into the given parent and then passes that parent to bind. bind looks up
 * each required child by id in a fixed order and builds the holder only when all five are found.
 * The first absent view ends the search and raises an exception naming its id resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.androidkit.R;

public final class ComponentPopOverBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Barrier messageBarrier;

  @NonNull
  public final TextView messageText;

  private ComponentPopOverBinding(@NonNull View rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ImageView iconImage,
      @NonNull Barrier messageBarrier, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.messageBarrier = messageBarrier;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPopOverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here,
    // before any inflation, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent rather than returned as a new root. bind therefore runs on
    // parent itself, and the holder's getRoot returns that parent.
    inflater.inflate(R.layout.component_pop_over_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPopOverBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. When a break leaves the block, id still
    // names the view that was not found, and that name goes into the exception message.
    missingId: {
      id = R.id.button_popup_primary;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.button_popup_secondary;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.image_popup_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.messageBarrier;
      Barrier messageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (messageBarrier == null) {
        break missingId;
      }

      id = R.id.text_popup_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ComponentPopOverBinding(rootView, primaryButton, secondaryButton, iconImage,
          messageBarrier, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
