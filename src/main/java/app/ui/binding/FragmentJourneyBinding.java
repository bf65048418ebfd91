/*
 * Declares the binding for the fragment_journey layout. It exposes public references to the
 * layout's views and to the bindings of its included layouts, six protected variable slots with
 * abstract setters, and static inflate methods. A caller inflates through inflate, receives the
 * concrete subclass built by ViewDataBinding.inflateInternal, then supplies the view models and
 * the fragment through the setters. Setter names, parameter types and field names do not line up
 * one to one, so the implementation decides which field each setter fills.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.journey.JourneyFragment;
import com.zalririx.common.reporter.ui.SnackBarView;
import com.zalririx.common.ui.ButtonRounded;

import app.flags.CommunitiesViewModel;
import app.flags.JourneyFeedbackViewModel;
import app.flags.MgmPromoViewModel;
import app.flags.MitaVioViewModel;
import journey.JourneyViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentJourneyBinding extends ViewDataBinding {
  /**
   * Binding of the included component_journey_details layout; the implementation hands it the
   * header, body, footer and summary models.
   */
  public final JourneyDetailsBinding journeyDetailsContainer;

  public final ConstraintLayout noJourneyContainer;

  public final ConstraintLayout rootLayout;

  public final NestedScrollView scrollableContainer;

  public final ButtonRounded checkoutButton;

  public final PostJourneyErrorBinding errorContainer;

  /**
   * The implementation builds this from the view with id postjourney_no_journey_container.
   */
  public final PostJourneyWaitingBinding journeyHistoryBinding;

  public final SnackBarView snackBar;

  public final JourneyProgressBinding journeyStateBinding;

  protected MgmPromoViewModel pricesDetails;

  protected MitaVioViewModel priceItems;

  protected CommunitiesViewModel journeyDetails;

  protected JourneyViewModel pricesState;

  protected JourneyFragment journeyFragment;

  protected JourneyFeedbackViewModel journeyState;

  protected FragmentJourneyBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final JourneyDetailsBinding journeyDetailsContainer,
      final ConstraintLayout noJourneyContainer, final ConstraintLayout rootLayout,
      final NestedScrollView scrollableContainer, final ButtonRounded checkoutButton,
      final PostJourneyErrorBinding errorContainer,
      final PostJourneyWaitingBinding journeyHistoryBinding, final SnackBarView snackBar,
      final JourneyProgressBinding journeyStateBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.journeyDetailsContainer = journeyDetailsContainer;
    this.noJourneyContainer = noJourneyContainer;
    this.rootLayout = rootLayout;
    this.scrollableContainer = scrollableContainer;
    this.checkoutButton = checkoutButton;
    this.errorContainer = errorContainer;
    this.journeyHistoryBinding = journeyHistoryBinding;
    this.snackBar = snackBar;
    this.journeyStateBinding = journeyStateBinding;
  }

  /**
   * The implementation keeps this MgmPromoViewModel in the pricesDetails field, whose type
   * matches, and later passes it on as the body model; the journeyState field is filled by
   * setPricesDetails instead.
   */
  public abstract void setJourneyState(MgmPromoViewModel journeyState);

  public abstract void setPriceItems(MitaVioViewModel priceItems);

  public abstract void setPricesDetails(JourneyFeedbackViewModel pricesDetails);

  public abstract void setPricesState(JourneyViewModel pricesState);

  public abstract void setJourneyDetails(CommunitiesViewModel journeyDetails);

  public abstract void setJourneyFragment(JourneyFragment journeyFragment);

  /**
   * Inflates without an explicit binding component by delegating to the four-argument overload
   * with null.
   */
  public static FragmentJourneyBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentJourneyBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // inflateInternal inflates R.layout.fragment_journey and returns the binding created for that
    // layout, which is cast to this type.
    return (FragmentJourneyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_journey, root, attachToRoot, component);
  }
}
