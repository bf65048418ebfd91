/*
 * Finds a payment item row's icon and label inside a LinearLayout root without data binding. bind
 * checks both IDs in order. It throws a NullPointerException naming the first one not found, or
 * casts the root to LinearLayout and returns the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Text;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Text label;

  private PaymentMethodItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull Text label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the exception, with id still holding
    // the missing view's ID. For example, if the icon is found but the label is not, the message
    // names text_payment_item_label.
    missingId: {
      id = R.id.image_payment_item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_payment_item_label;
      Text label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new PaymentMethodItemBinding((LinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
