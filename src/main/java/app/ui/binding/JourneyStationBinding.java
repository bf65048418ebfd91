/*
 * Abstract data-binding class for one journey station row. It holds the start and end icons, three
 * guidelines, the name and time texts, and an intermediate station model field that subclasses
 * use. This class declares no setter for that model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.journey.details.domain.model.JourneyStationUiModel;

public abstract class JourneyStationBinding extends ViewDataBinding {

    public final ImageView startIcon;
    public final Guideline startGuideline;
    public final Guideline middleGuideline;
    public final Guideline endGuideline;

    public final TextView nameText;
    public final ImageView endIcon;

    public final TextView timeText;

    protected JourneyStationUiModel.Intermediate intermediate;

    /**
     * Each view argument is stored in the field of the same name, so a subclass must pass its
     * views in this parameter order.
     */
    protected JourneyStationBinding(Object bindingComponent, View root, int localFieldCount, ImageView startIcon, Guideline startGuideline, Guideline middleGuideline, Guideline endGuideline, TextView nameText, ImageView endIcon, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.startIcon = startIcon;
        this.startGuideline = startGuideline;
        this.middleGuideline = middleGuideline;
        this.endGuideline = endGuideline;
        this.nameText = nameText;
        this.endIcon = endIcon;
        this.timeText = timeText;
    }


}
