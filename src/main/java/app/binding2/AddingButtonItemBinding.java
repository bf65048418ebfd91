/*
 * Base data-binding class for the item_adding_button layout, exposing the root, title and icon
 * views and the model that a generated subclass pushes into them. The static bind methods let
 * ViewDataBinding pick the concrete subclass from the layout id, so callers only ever handle this
 * abstract type.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.R;
import com.zalririx.common.model.AddingButtonItemViewModel;

public abstract class AddingButtonItemBinding extends ViewDataBinding {

  public final ConstraintLayout root;

  public final TextView title;

  public final ImageView icon;

  protected AddingButtonItemViewModel model;

  protected AddingButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView title, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.title = title;
    this.icon = icon;
  }

  public abstract void setModel(AddingButtonItemViewModel model);

  public AddingButtonItemViewModel getModel() {
      return model;
  }

  public static AddingButtonItemBinding bind(View view) {
    // The return value is discarded; this overload always passes a null component on.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static AddingButtonItemBinding bind(View view, Object component) {
    // ViewDataBinding.bind finds the binding for this layout id, and the generic result is cast to
    // this type.
    return (AddingButtonItemBinding) ViewDataBinding.bind(component, view, R.layout.item_adding_button);
  }
}
