package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.custom.BusAnimation;
import com.zalririx.androidkit.custom.view.ProgressCircle;

/**
 * Base class holding the journey progress views, with no bindable variables. Subclasses pass the
 * views in constructor order.
 */
public abstract class JourneyProgressBinding extends ViewDataBinding {
  @NonNull
  public final BusAnimation busAnimation;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressCircle progressCircle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected JourneyProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BusAnimation busAnimation, ConstraintLayout container, ProgressCircle progressCircle,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busAnimation = busAnimation;
    this.container = container;
    this.progressCircle = progressCircle;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
