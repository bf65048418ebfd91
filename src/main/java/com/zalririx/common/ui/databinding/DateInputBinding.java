/*
 * Binds the eight views of the date_input merge layout to typed fields. A merge layout has no root
 * of its own, so inflate adds the views into a required parent and then binds from that parent.
 * bind looks up each view by id in a fixed order and stops at the first one that is missing.
 */
package com.zalririx.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.common.ui.R;

/**
 * View binding of the merge layout date_input, whose views are added to the given parent.
 */
public final class DateInputBinding implements ViewBinding {
  /**
   * For a binding made by inflate, this is the caller's parent and not a view of the layout.
   */
  private final View rootView;

  public final TextView dateLabel;

  public final View dateBackground;

  public final TextView dateText;

  public final TextView dateInputPlaceholder;

  public final TextView dateHint;

  public final TextView dateError;

  public final TextView optionalText;

  public final ImageButton clearButton;

  /**
   * Private, so every instance comes from bind after all eight views have been found.
   */
  private DateInputBinding(View rootView, TextView dateLabel, View dateBackground,
      TextView dateText, TextView dateInputPlaceholder, TextView dateHint, TextView dateError,
      TextView optionalText, ImageButton clearButton) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.dateBackground = dateBackground;
    this.dateText = dateText;
    this.dateInputPlaceholder = dateInputPlaceholder;
    this.dateHint = dateHint;
    this.dateError = dateError;
    this.optionalText = optionalText;
    this.clearButton = clearButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DateInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected before inflating, because a merge layout cannot be inflated
    // without a parent to attach its views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to the parent, after any children it already
    // has.
    inflater.inflate(R.layout.date_input, parent);
    return bind(parent);
  }

  public static DateInputBinding bind(View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id;
    // This is a labelled block: each break skips the return and falls through to the error below.
    // For example, if clearButton is absent, the first seven lookups succeed and the message names
    // clearButton.
    missingId: {
      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }
      id = R.id.dateBackground;
      View dateBackground = ViewBindings.findChildViewById(rootView, id);
      if (dateBackground == null) {
        break missingId;
      }
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.dateInputPlaceholder;
      TextView dateInputPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (dateInputPlaceholder == null) {
        break missingId;
      }
      id = R.id.dateHint;
      TextView dateHint = ViewBindings.findChildViewById(rootView, id);
      if (dateHint == null) {
        break missingId;
      }
      id = R.id.dateError;
      TextView dateError = ViewBindings.findChildViewById(rootView, id);
      if (dateError == null) {
        break missingId;
      }
      id = R.id.optionalText;
      TextView optionalText = ViewBindings.findChildViewById(rootView, id);
      if (optionalText == null) {
        break missingId;
      }
      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      return new DateInputBinding(rootView, dateLabel, dateBackground, dateText,
          dateInputPlaceholder, dateHint, dateError, optionalText, clearButton);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies exactly
    // which id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
