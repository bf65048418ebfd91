/*
 * Looks up the four child views of the mobile pay relay screen by resource id and keeps them, with
 * the root ConstraintLayout, in final fields. The inflate methods create the view from
 * R.layout.activity_mobile_pay_relay and hand it to bind. bind either returns a complete binding
 * or throws when any one of the four views is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalririx.androidkit.R;

public final class MobilePayRelayBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonMobilePayRelay;

  public final ImageView imageviewMobilePayRely;

  public final ProgressBar progressMobilePayRelay;

  public final TextView textviewMobilePayRelay;

  private MobilePayRelayBinding(ConstraintLayout rootView,
      Button buttonMobilePayRelay, ImageView imageviewMobilePayRely,
      ProgressBar progressMobilePayRelay, TextView textviewMobilePayRelay) {
    this.rootView = rootView;
    this.buttonMobilePayRelay = buttonMobilePayRelay;
    this.imageviewMobilePayRely = imageviewMobilePayRely;
    this.progressMobilePayRelay = progressMobilePayRelay;
    this.textviewMobilePayRelay = textviewMobilePayRelay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MobilePayRelayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MobilePayRelayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards lets inflate use parent for layout
    // parameters while bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_mobile_pay_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MobilePayRelayBinding bind(View rootView) {
    // id always holds the last id tried, so when a lookup returns null and breaks out of
    // missingId, the message names that view. For example, a missing progress bar leaves id at
    // R.id.progress_mobile_pay_relay.
    int id;
    missingId: {
      id = R.id.button_mobile_pay_relay;
      Button buttonMobilePayRelay = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonMobilePayRelay == null) {
        break missingId;
      }

      id = R.id.imageview_mobile_pay_rely;
      ImageView imageviewMobilePayRely = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageviewMobilePayRely == null) {
        break missingId;
      }

      id = R.id.progress_mobile_pay_relay;
      ProgressBar progressMobilePayRelay = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressMobilePayRelay == null) {
        break missingId;
      }

      id = R.id.textview_mobile_pay_relay;
      TextView textviewMobilePayRelay = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textviewMobilePayRelay == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new MobilePayRelayBinding((ConstraintLayout) rootView, buttonMobilePayRelay,
          imageviewMobilePayRely, progressMobilePayRelay, textviewMobilePayRelay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
