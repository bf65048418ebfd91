/*
 * Declares the binding for the journey details component layout. Eight child bindings for included
 * layouts are exposed as final fields, and four view models come in through abstract setters that
 * a concrete subclass implements. Callers get an instance through the static inflate methods,
 * which inflate the layout and cast the resulting binding to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.flags.MitaVioViewModel;
import app.flags.JourneyFeedbackViewModel;
import app.flags.CommunitiesViewModel;
import app.flags.MgmPromoViewModel;
import com.zalririx.androidkit.R;

public abstract class JourneyDetailsBinding extends ViewDataBinding {
  public final ItemModelBinding header;
  public final JourneyFeedbackBinding footer;
  public final RecyclerListBinding body;
  public final TravellersBinding journeyTravellers;
  public final ActionButtonBinding price;
  public final MessageCardBinding timeline;
  public final JourneyPriceInfoBinding route;
  public final TwoTextBinding status;
  /**
   * Each protected field has the type of one setter's parameter; for example, viewsWithIds matches
   * setHeaderModel and communitiesViewModel matches setSummaryModel.
   */
  protected MitaVioViewModel viewsWithIds;
  protected JourneyFeedbackViewModel viewsWithIds2;
  protected MgmPromoViewModel tripDetailsViewModel;
  protected CommunitiesViewModel communitiesViewModel;

  protected JourneyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemModelBinding header, JourneyFeedbackBinding footer, RecyclerListBinding body,
      TravellersBinding journeyTravellers, ActionButtonBinding price, MessageCardBinding timeline,
      JourneyPriceInfoBinding route, TwoTextBinding status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.footer = footer;
    this.body = body;
    this.journeyTravellers = journeyTravellers;
    this.price = price;
    this.timeline = timeline;
    this.route = route;
    this.status = status;
  }

  public static JourneyDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The call below passes null as the component, so inflation uses no custom binding component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static JourneyDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the binding created for this layout extends this class; otherwise a
    // ClassCastException is thrown.
    return (JourneyDetailsBinding) inflateInternal(inflater, R.layout.component_journey_details, root, attachToRoot, component);
  }

  public abstract void setHeaderModel(MitaVioViewModel headerModel);

  public abstract void setFooterModel(JourneyFeedbackViewModel footerModel);

  public abstract void setBodyModel(MgmPromoViewModel bodyModel);

  public abstract void setSummaryModel(CommunitiesViewModel summaryModel);
}
