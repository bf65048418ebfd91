/*
 * Declares the abstract binding for a check-in journey step. It exposes the dotted line, stop
 * icon, text and details layout as final fields, and keeps the CheckIn model in a protected field
 * that a subclass fills through setCheckIn and reads when it pushes the model's values into those
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.common.view.VerticalDottedLine;
import com.zalririx.androidkit.journey.details.domain.model.JourneyStepUiModel.CheckIn;

public abstract class CheckInStepBinding extends ViewDataBinding {

  public final VerticalDottedLine checkInDottedLineBottom;

  public final ImageView checkInStopIcon;

  public final TextView checkInText;

  public final ConstraintLayout details;

  protected CheckIn checkIn;

  protected CheckInStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalDottedLine checkInDottedLineBottom, ImageView checkInStopIcon, TextView checkInText,
      ConstraintLayout details) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInDottedLineBottom = checkInDottedLineBottom;
    this.checkInStopIcon = checkInStopIcon;
    this.checkInText = checkInText;
    this.details = details;
  }

  public abstract void setCheckIn(CheckIn checkIn);

}
