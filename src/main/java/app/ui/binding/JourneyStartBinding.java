/*
 * Binds a JourneyStationUiModel.Start to a journey's starting-station row, writing its departure
 * time and name into two text views and its content description onto the root layout. setStart or
 * setVariable stores the model and sets bit 1, and invalidateAll sets bit 2. executeBindings
 * clears the bits and, when either is set, reads the three strings and applies them. No LiveData
 * is observed, so later changes inside the same model object appear only after another setStart or
 * invalidateAll.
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

public class JourneyStartBinding extends JourneyStationBinding2 {

	private final ConstraintLayout rootLayout;

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private long dirtyFlags = -1;

	private static final SparseIntArray viewIndexes = new SparseIntArray();

	static {
		viewIndexes.put(R.id.dottedLineConnectorTop, 3);
		viewIndexes.put(R.id.stopIcon, 4);
		viewIndexes.put(R.id.filledLineConnectorBottom, 5);
		viewIndexes.put(R.id.guidelineText, 6);
		viewIndexes.put(R.id.guidelineTextTime, 7);
		viewIndexes.put(R.id.guidelineIcon, 8);
	}

	public JourneyStartBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIndexes));
	}

	private JourneyStartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (VerticalDottedLine) bindings[3], (ImageView) bindings[5], (Guideline) bindings[8], (Guideline) bindings[6], (Guideline) bindings[7], (TextView) bindings[2], (ImageView) bindings[4], (TextView) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the tags that mapBindings used to locate these views.
		this.rootLayout.setTag(null);
		this.timeText.setTag(null);
		this.nameText.setTag(null);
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

	/**
	 * Zero local fields are registered, so no observed change applies here.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Other variable ids return false; a value of another type throws ClassCastException on
		// the cast.
		if (BR.model == variableId) {
			setStart((JourneyStationUiModel.Start) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setStart(JourneyStationUiModel.Start start) {
		this.station = start;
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
		JourneyStationUiModel.Start start = this.station;

		String contentDescription = null;
		String departAt = null;
		String name = null;
		long dirtyStation = dirtyFlags & 3;

		if (dirtyStation != 0) {

			// A null model leaves all three strings null, so the texts and description are cleared
			// rather than kept.
			if (start != null) {
				// read station.contentDescription
				contentDescription = start.getContentDescription();
				// read station.departAt
				departAt = start.getDepartAt();
				// read station.name
				name = start.getName();
			}
		}

		if ((dirtyFlags & 3) != 0) {
			// The content description is applied only on SDK level 4 or higher.
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				this.rootLayout.setContentDescription(contentDescription);
			}
			TextViewBindingAdapter.setText(this.timeText, departAt);
			TextViewBindingAdapter.setText(this.nameText, name);
		}
	}
}
