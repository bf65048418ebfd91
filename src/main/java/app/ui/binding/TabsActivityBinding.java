/*
 * Finds the tabbed screen's views in an inflated tabs layout and keeps them as typed fields, with
 * the toolbar wrapped in its own nested binding. bind looks up each required view by id, and if
 * any is absent it throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zalririx.androidkit.R;
import com.google.android.material.tabs.TabLayout;
import app.binding2.ToolbarWithTitleBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabsActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View tabsContent;

  public final TabLayout tabLayout;

  public final ToolbarWithTitleBinding toolbar;

  public final ViewPager2 viewPager;

  private TabsActivityBinding(ConstraintLayout rootView, View tabsContent,
      TabLayout tabLayout, ToolbarWithTitleBinding toolbar,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabsContent = tabsContent;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TabsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own view rather than the parent, then
    // adds it by hand; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tabs_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabsActivityBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    // For example, a layout without the tabs view throws with the resource name of R.id.tabs.
    missingId: {
      id = R.id.separatorTabs;
      View tabsContent = ViewBindings.findChildViewById(rootView, id);
      if (tabsContent == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then bound, so its own child views are resolved
      // too.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new TabsActivityBinding((ConstraintLayout) rootView, tabsContent, tabLayout,
          binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
