/*
 * Binds a merge layout whose single text view goes straight into the caller's parent, which then
 * serves as the root returned by getRoot.
 */
package com.zalririx.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.common.ui.R;

/**
 * View binding of the merge layout label, whose views are added to the given parent.
 */
public final class LabelBinding implements ViewBinding {
  private final View rootView;

  public final TextView labelText;

  private LabelBinding(View rootView, TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LabelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own, so it can only be inflated into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached to parent directly; the returned view is ignored and bind searches
    // parent instead.
    inflater.inflate(R.layout.label, parent);
    return bind(parent);
  }

  public static LabelBinding bind(View rootView) {
    int id = R.id.labelText;
    TextView labelText = ViewBindings.findChildViewById(rootView, id);
    if (labelText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LabelBinding(rootView, labelText);
  }
}
