/*
 * Keeps references to the views of a journey station row as public final fields assigned once in
 * the constructor: a dotted line, two icons, three guidelines and two text views. Subclasses pass
 * these views in after mapping the layout, and forward the binding component, root view and local
 * field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.zalririx.androidkit.common.view.VerticalDottedLine;
import com.zalririx.androidkit.journey.details.domain.model.JourneyStationUiModel;
import androidx.databinding.ViewDataBinding;

public abstract class BaseJourneyStationBinding extends ViewDataBinding {
  public final VerticalDottedLine dottedLine;

  public final ImageView stationIcon;

  public final Guideline topGuideline;

  public final Guideline middleGuideline;

  public final Guideline bottomGuideline;

  public final TextView stationName;

  public final ImageView connectorIcon;

  public final TextView stationTime;

  /**
   * Model for an end station that subclasses can read; no setter for it is declared here, so only
   * subclass code assigns it.
   */
  protected JourneyStationUiModel.End endStation;

  protected BaseJourneyStationBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final VerticalDottedLine dottedLine, final ImageView stationIcon,
      final Guideline topGuideline, final Guideline middleGuideline, final Guideline bottomGuideline,
      final TextView stationName, final ImageView connectorIcon, final TextView stationTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dottedLine = dottedLine;
    this.stationIcon = stationIcon;
    this.topGuideline = topGuideline;
    this.middleGuideline = middleGuideline;
    this.bottomGuideline = bottomGuideline;
    this.stationName = stationName;
    this.connectorIcon = connectorIcon;
    this.stationTime = stationTime;
  }
}
