/*
 * Abstract data binding base for a payment profiles screen that exposes an error banner, a content
 * layout, a list and a swipe-to-refresh container, plus a protected presenter that a subclass's
 * setPresenter sets. The static inflate methods inflate the fragment_payment_profiles layout
 * through ViewDataBinding and cast the result, so that layout must produce a subclass of this
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.payment.list.PaymentProfilesViewModel;
import com.zalririx.androidkit.R;
import com.zalririx.common.ui.ErrorMessageTopBanner;

public abstract class AbstractPaymentProfilesBinding extends ViewDataBinding {

  public final ErrorMessageTopBanner errorBanner;

  protected PaymentProfilesViewModel presenter;

  protected AbstractPaymentProfilesBinding(Object bindingComponent, View rootView, int localFieldCount, ErrorMessageTopBanner errorBanner,
      ConstraintLayout contentLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(bindingComponent, rootView, localFieldCount);
    this.errorBanner = errorBanner;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Convenience overload that delegates to the four-argument form with a null binding component.
   */
  public static AbstractPaymentProfilesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * inflateInternal returns the binding created for the layout; the cast throws ClassCastException
   * if that binding does not extend this class.
   */
  public static AbstractPaymentProfilesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AbstractPaymentProfilesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_profiles, root, attachToRoot,
        component);
  }

  public final ConstraintLayout contentLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public abstract void setPresenter(PaymentProfilesViewModel presenter);
}
