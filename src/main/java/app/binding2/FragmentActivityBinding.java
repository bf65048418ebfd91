/*
 * View binding for the fragment_activity layout. inflate builds the view tree, and bind looks up
 * the content frame and the toolbar, wrapping the toolbar in its own ToolbarWithTitleBinding. The
 * root must be a ConstraintLayout and is exposed both through getRoot() and as the layout field.
 * If a required child is missing, bind throws a NullPointerException that names the missing
 * resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalririx.common.R;

public final class FragmentActivityBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout contentFrame;

  public final ConstraintLayout layout;

  public final ToolbarWithTitleBinding toolbar;

  private FragmentActivityBinding(ConstraintLayout rootView,
      FrameLayout contentFrame, ConstraintLayout layout,
      ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.layout = layout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so the method returns the inflated root
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActivityBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which the error message below then names.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root doubles as the layout field; the cast fails if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so it gets its own nested binding rather than a plain
      // view field.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      return new FragmentActivityBinding((ConstraintLayout) rootView, contentFrame, layout,
          binding_toolbar);
    }
    // getResourceName turns the missing id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
