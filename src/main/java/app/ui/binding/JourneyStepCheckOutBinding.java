/*
 * Abstract data-binding class for the check-out step of a journey. It holds the dotted line, icon,
 * title, subtitle, container and guideline views, plus the CheckOut model that subclasses store
 * through setCheckOut.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.common.view.VerticalDottedLine;
import com.zalririx.androidkit.journey.details.domain.model.JourneyStepUiModel;

public abstract class JourneyStepCheckOutBinding extends ViewDataBinding {

    public final VerticalDottedLine dottedLine;
    public final TextView title;

    protected JourneyStepUiModel.CheckOut checkOut;
    public final ImageView icon;
    public final Guideline guideline;
    public final TextView subtitle;
    public final ConstraintLayout container;

    /**
     * The parameter order differs from the field order: guideline comes last, after container. A
     * subclass must pass its views in this order.
     */
    protected JourneyStepCheckOutBinding(Object bindingComponent, View root, int localFieldCount, VerticalDottedLine dottedLine, TextView title, ImageView icon, TextView subtitle, ConstraintLayout container, Guideline guideline) {
        super(bindingComponent, root, localFieldCount);
        this.dottedLine = dottedLine;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.container = container;
        this.guideline = guideline;
    }


    public abstract void setCheckOut(JourneyStepUiModel.CheckOut checkOut);


}
