/*
 * View binding for a travellers section with a LinearLayout root, a header text and a recycler
 * view. bind looks up both children by id and returns a binding, or throws a NullPointerException
 * naming the first id that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Text;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TravellersBinding implements ViewBinding {

  public final RecyclerView recyclerView;

  public final Text titleText;

  private final LinearLayout rootView;

  private TravellersBinding(LinearLayout rootView, RecyclerView recyclerView, Text titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TravellersBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so the exception after the block names the view whose lookup
    // failed.
    missingId: {
      id = R.id.recycler_view_travellers;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textview_travellers_header;
      Text titleText = (Text) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, which throws ClassCastException for any other root.
      return new TravellersBinding((LinearLayout) rootView, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
