/*
 * View binding for the fragment_nav_host layout, which pairs a FragmentContainerView with a
 * toolbar inside a ConstraintLayout root. bind finds the nav host and the toolbar under the given
 * root, wraps the toolbar in a ToolbarWithTitleBinding and exposes the root as both getRoot() and
 * layout. Lookups run in a fixed order, nav host first, and the first one that fails ends bind
 * with a NullPointerException naming that resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zalririx.common.R;

public final class FragmentNavHostBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView navHost;

  public final ConstraintLayout layout;

  public final ToolbarWithTitleBinding toolbar;

  private FragmentNavHostBinding(ConstraintLayout rootView,
      FragmentContainerView navHost, ConstraintLayout layout,
      ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.navHost = navHost;
    this.layout = layout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentNavHostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNavHostBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and is added to the parent only when asked, so the
    // binding always wraps the inflated root; a null parent with attachToParent true fails.
    View root = inflater.inflate(R.layout.fragment_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNavHostBinding bind(View rootView) {
    int id;
    // This labeled block lets each failed lookup jump to the error path while id still records
    // which view was missing.
    missingId: {
      id = R.id.nav_host;
      FragmentContainerView navHost = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // The root is reused as the layout field, so this layout's root must be a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar is bound through its own generated binding.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      return new FragmentNavHostBinding((ConstraintLayout) rootView, navHost, layout,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource, such as the toolbar id when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
