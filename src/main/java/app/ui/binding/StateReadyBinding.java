/*
 * View binding for the ready-state layout. inflate creates the layout and bind looks up its
 * required children by id, wrapping the included communication view in its own binding. If a child
 * is missing, the lookup ends early and bind throws with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalririx.androidkit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StateReadyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommunicationBinding syleZa;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView stateReadyLogo;

  private StateReadyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommunicationBinding syleZa, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView stateReadyLogo) {
    this.rootView = rootView;
    this.syleZa = syleZa;
    this.rootLayout = rootLayout;
    this.stateReadyLogo = stateReadyLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.state_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateReadyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so breaking out of this block reports
    // exactly the missing view; syleZa is checked before stateReadyLogo.
    missingId: {
      id = R.id.syleZa;
      View syleZa = ViewBindings.findChildViewById(rootView, id);
      if (syleZa == null) {
        break missingId;
      }
      CommunicationBinding binding_syleZa = CommunicationBinding.bind(syleZa);

      // The root itself serves as rootLayout, so the layout root must be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.stateReadyLogo;
      ImageView stateReadyLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateReadyLogo == null) {
        break missingId;
      }

      return new StateReadyBinding((ConstraintLayout) rootView, binding_syleZa,
          rootLayout, stateReadyLogo);
    }
    // Reached only through a break; the message ends with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
