/*
 * Wraps the save battery mode alert layout, whose root is a LinearLayout, and exposes its title,
 * message, action message, battery icon and OK button; instances come from inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.androidkit.R;

public final class SaveBatteryModeAlertBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView actionMessage;

  public final ImageView batteryIcon;

  public final Button buttonOk;

  public final TextView message;

  public final TextView saveBatteryModeAlertTitle;

  private SaveBatteryModeAlertBinding(LinearLayout rootView,
      TextView actionMessage, ImageView batteryIcon, Button buttonOk,
      TextView message, TextView saveBatteryModeAlertTitle) {
    this.rootView = rootView;
    this.actionMessage = actionMessage;
    this.batteryIcon = batteryIcon;
    this.buttonOk = buttonOk;
    this.message = message;
    this.saveBatteryModeAlertTitle = saveBatteryModeAlertTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  public static SaveBatteryModeAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SaveBatteryModeAlertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and attaching is done afterwards by addView. So
    // attachToParent true needs a non-null parent, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.save_battery_mode_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five children by id in a fixed order and stops at the first one that is missing;
   * id still holds that id, so the exception message names its resource. The battery icon is found
   * under R.id.battery. The root is cast to LinearLayout only after all lookups succeed, so a
   * wrong root type throws ClassCastException.
   */
  public static SaveBatteryModeAlertBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionMessage;
      TextView actionMessage = ViewBindings.findChildViewById(rootView, id);
      if (actionMessage == null) {
        break missingId;
      }

      id = R.id.battery;
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.saveBatteryModeAlertTitle;
      TextView saveBatteryModeAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveBatteryModeAlertTitle == null) {
        break missingId;
      }

      return new SaveBatteryModeAlertBinding((LinearLayout) rootView, actionMessage, batteryIcon,
          buttonOk, message, saveBatteryModeAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
