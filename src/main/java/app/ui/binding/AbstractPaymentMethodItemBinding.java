/*
 * Abstract data binding base for a payment method row. The constructor sets final references to
 * the container and the title and subtitle text views, and passes the binding component, root view
 * and observable field count to ViewDataBinding. The protected view model field is assigned only
 * through a subclass's setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.selvafen.TicketClassSettingsViewModel;

public abstract class AbstractPaymentMethodItemBinding extends ViewDataBinding {

  protected TicketClassSettingsViewModel viewModel;

  public final ConstraintLayout container;

  public final TextView subtitleView;

  protected AbstractPaymentMethodItemBinding(Object bindingComponent, View rootView,
      int localFieldCount, ConstraintLayout container, TextView titleView, TextView subtitleView) {
    super(bindingComponent, rootView, localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(TicketClassSettingsViewModel viewModel);

  public final TextView titleView;
}
