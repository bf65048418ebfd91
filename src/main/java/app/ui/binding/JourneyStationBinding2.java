/*
 * Abstract base for station-row bindings. It keeps the row's dotted line, connector and stop
 * icons, three layout guidelines and the time and name texts as public final fields. The bound
 * start station is held in station, which JourneyStartBinding sets and reads when binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.common.view.VerticalDottedLine;
import com.zalririx.androidkit.journey.details.domain.model.JourneyStationUiModel;

public abstract class JourneyStationBinding2 extends ViewDataBinding {

	public final VerticalDottedLine dottedLine;

	public final ImageView connectorTop;

	public final Guideline iconGuideline;

	public final Guideline textGuideline;

	public final Guideline timeGuideline;

	public final TextView timeText;

	public final ImageView stopIcon;

	public final TextView nameText;

	protected JourneyStationUiModel.Start station;

	/**
	 * Only assigns the views; JourneyStartBinding clears their tags and starts binding after this
	 * returns.
	 */
	protected JourneyStationBinding2(Object bindingComponent, View root, int localFieldCount, VerticalDottedLine dottedLine, ImageView connectorTop, Guideline iconGuideline, Guideline textGuideline, Guideline timeGuideline, TextView timeText, ImageView stopIcon, TextView nameText) {
		super(bindingComponent, root, localFieldCount);
		this.dottedLine = dottedLine;
		this.connectorTop = connectorTop;
		this.iconGuideline = iconGuideline;
		this.textGuideline = textGuideline;
		this.timeGuideline = timeGuideline;
		this.timeText = timeText;
		this.stopIcon = stopIcon;
		this.nameText = nameText;
	}

}
