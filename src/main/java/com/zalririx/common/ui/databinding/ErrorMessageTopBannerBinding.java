/*
 * Gives typed access to the five child views of an inflated top banner, each found once by id.
 * inflate builds the view tree and passes its root to bind, which can also be called on a view
 * inflated elsewhere. bind looks the children up in a fixed order and builds the immutable
 * instance only when all five exist; otherwise it throws, naming the first missing id.
 */
package com.zalririx.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.common.ui.R;

/**
 * View binding of the layout error_message_top_banner: icon, message and two actions.
 */
public final class ErrorMessageTopBannerBinding implements ViewBinding {
  private final View rootView;

  public final ImageView bannerIcon;

  public final TextView bannerMessage;

  public final TextView primaryActionText;

  public final TextView secondaryActionText;

  public final View actionSeparator;

  private ErrorMessageTopBannerBinding(View rootView, ImageView bannerIcon, TextView bannerMessage,
      TextView primaryActionText, TextView secondaryActionText, View actionSeparator) {
    this.rootView = rootView;
    this.bannerIcon = bannerIcon;
    this.bannerMessage = bannerMessage;
    this.primaryActionText = primaryActionText;
    this.secondaryActionText = secondaryActionText;
    this.actionSeparator = actionSeparator;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ErrorMessageTopBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so parent only lends its layout params, then adds the root when
    // asked; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.error_message_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorMessageTopBannerBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view: if bannerIcon
    // is found but bannerMessage is not, id is R.id.bannerMessage and the later three are never
    // searched.
    missingId: {
      id = R.id.bannerIcon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }
      id = R.id.bannerMessage;
      TextView bannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (bannerMessage == null) {
        break missingId;
      }
      id = R.id.primaryActionText;
      TextView primaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionText == null) {
        break missingId;
      }
      id = R.id.secondaryActionText;
      TextView secondaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionText == null) {
        break missingId;
      }
      id = R.id.actionSeparator;
      View actionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (actionSeparator == null) {
        break missingId;
      }
      return new ErrorMessageTopBannerBinding(rootView, bannerIcon, bannerMessage,
          primaryActionText, secondaryActionText, actionSeparator);
    }
    // Reached only by a break; the id's resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
