/*
 * View binding for a payments bottom sheet whose root is a LinearLayout holding two payment method
 * rows, a progress bar and a cancel text. inflate loads the fragment_payments_bottom_sheet layout
 * and passes it to bind. bind looks up each required child by id and wraps the two rows in their
 * own item bindings. It then either builds the instance or throws when a view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Text;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentsBottomSheetBinding implements ViewBinding {

  public final PaymentMethodItemBinding evdedorPlusItem;

  public final Text cancelText;

  public final PaymentMethodItemBinding mobilePayItem;

  public final ProgressBar progressBar;

  private final LinearLayout rootView;

  private PaymentsBottomSheetBinding(LinearLayout rootView,
      PaymentMethodItemBinding evdedorPlusItem, PaymentMethodItemBinding mobilePayItem,
      ProgressBar progressBar, Text cancelText) {
    this.rootView = rootView;
    this.evdedorPlusItem = evdedorPlusItem;
    this.mobilePayItem = mobilePayItem;
    this.progressBar = progressBar;
    this.cancelText = cancelText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentsBottomSheetBinding bind(View rootView) {
    int id;
    // Each step stores the id before searching, so when a lookup fails and breaks out of the
    // block, id still names the view that was not found.
    missingId: {
      id = R.id.itemEvdedorPlus;
      View itemEvdedorPlus = ViewBindings.findChildViewById(rootView, id);
      if (itemEvdedorPlus == null) {
        break missingId;
      }
      PaymentMethodItemBinding evdedorPlusItem = PaymentMethodItemBinding.bind(itemEvdedorPlus);

      id = R.id.itemMobilePay;
      View itemMobilePay = ViewBindings.findChildViewById(rootView, id);
      if (itemMobilePay == null) {
        break missingId;
      }
      PaymentMethodItemBinding mobilePayItem = PaymentMethodItemBinding.bind(itemMobilePay);

      id = R.id.progressbar_payments_bottom_sheet;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textview_mobile_pay_cancel;
      Text cancelText = (Text) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root makes this cast throw ClassCastException.
      return new PaymentsBottomSheetBinding((LinearLayout) rootView, evdedorPlusItem,
          mobilePayItem, progressBar, cancelText);
    }
    // Reached only through break: the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PaymentsBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentsBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payments_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
