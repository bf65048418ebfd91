/*
 * Abstract data-binding holder for the journey progress layout. It keeps final references to the
 * bus animation, the checkout state container, its progress circle and its two text views, and
 * passes the binding component, root view and observable-field count up to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.custom.BusAnimation;
import com.zalririx.androidkit.custom.view.ProgressCircle;

public abstract class JourneyProgressBinding extends ViewDataBinding {
  @NonNull
  public final BusAnimation busAnimation;

  @NonNull
  public final ConstraintLayout checkoutStateContainer;

  @NonNull
  public final ProgressCircle stateCheckoutProgress;

  @NonNull
  public final TextView stateCheckoutText;

  @NonNull
  public final TextView stateTopCheckoutText;

  /**
   * A subclass supplies every view reference here; this class looks none of them up itself.
   */
  protected JourneyProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BusAnimation busAnimation, ConstraintLayout checkoutStateContainer, ProgressCircle stateCheckoutProgress,
      TextView stateCheckoutText, TextView stateTopCheckoutText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busAnimation = busAnimation;
    this.checkoutStateContainer = checkoutStateContainer;
    this.stateCheckoutProgress = stateCheckoutProgress;
    this.stateCheckoutText = stateCheckoutText;
    this.stateTopCheckoutText = stateTopCheckoutText;
  }
}
