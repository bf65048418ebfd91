/*
 * Abstract binding base for a two-text summary row with a title and a value. It is bound to a
 * JourneyHistoryItemUiModel.BoundInfoUiModel that a subclass stores in viewModel through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.history3.JourneyHistoryItemUiModel;

public abstract class PriceSummaryBinding extends ViewDataBinding {

	public final TextView titleText;

	public final TextView valueText;

	protected JourneyHistoryItemUiModel.BoundInfoUiModel viewModel;

	protected PriceSummaryBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView valueText) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.valueText = valueText;
	}

	public abstract void setViewModel(JourneyHistoryItemUiModel.BoundInfoUiModel viewModel);

}
