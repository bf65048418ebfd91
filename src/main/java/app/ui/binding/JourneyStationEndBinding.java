/*
 * Binds a JourneyStationUiModel.End to a journey's end-station row, putting its name and arrival
 * time into the stationName and stationTime texts and its content description on the root layout.
 * The view fields and endStation come from BaseJourneyStationBinding. setEnd or setVariable stores
 * the model and sets bit 1, invalidateAll sets bit 2, and executeBindings applies all three values
 * when either bit is set. Nothing is observed, so edits inside the same End object show only after
 * another setEnd or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.common.view.VerticalDottedLine;
import com.zalririx.androidkit.journey.details.domain.model.JourneyStationUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class JourneyStationEndBinding extends BaseJourneyStationBinding {

	private final ConstraintLayout rootLayout;

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private long dirtyFlags = -1;

	private static final SparseIntArray viewIndexes = new SparseIntArray();

	static {
		viewIndexes.put(R.id.filledLineConnectorTop, 3);
		viewIndexes.put(R.id.stopIcon, 4);
		viewIndexes.put(R.id.dottedLineConnectorBottom, 5);
		viewIndexes.put(R.id.guidelineText, 6);
		viewIndexes.put(R.id.guidelineTextTime, 7);
		viewIndexes.put(R.id.guidelineIcon, 8);
	}

	public JourneyStationEndBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIndexes));
	}

	private JourneyStationEndBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The bottom dotted-line view at slot 5 fills the VerticalDottedLine parameter, and the
		// top filled connector at slot 3 fills the first ImageView parameter.
		super(bindingComponent, root, 0, (VerticalDottedLine) bindings[5], (ImageView) bindings[3], (Guideline) bindings[8], (Guideline) bindings[6], (Guideline) bindings[7], (TextView) bindings[2], (ImageView) bindings[4], (TextView) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.stationName.setTag(null);
		this.stationTime.setTag(null);
		this.setRootTag(root);

		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2;
		}
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.model == variableId) {
			setEnd((JourneyStationUiModel.End) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setEnd(JourneyStationUiModel.End end) {
		this.endStation = end;
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		this.notifyPropertyChanged(BR.model);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		JourneyStationUiModel.End end = this.endStation;

		String arriveAt = null;
		String name = null;
		String contentDescription = null;
		long dirtyStation = dirtyFlags & 3;

		if (dirtyStation != 0) {
			// With no model all three values stay null, so both texts and the description are
			// cleared.
			if (end != null) {
				arriveAt = end.getArriveAt();
				name = end.getName();
				contentDescription = end.getContentDescription();
			}

		}

		if ((dirtyFlags & 3) != 0) {
			// The content description is set only from SDK level 4 on.
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				this.rootLayout.setContentDescription(contentDescription);
			}
			TextViewBindingAdapter.setText(this.stationName, name);
			TextViewBindingAdapter.setText(this.stationTime, arriveAt);
		}
	}
}
