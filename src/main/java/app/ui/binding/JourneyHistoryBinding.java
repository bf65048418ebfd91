/*
 * Binds a JourneyHistoryViewModel to a journey history screen in two ways: the view model's
 * isEmpty LiveData shows or hides an empty-state text, and its error LiveData is passed to
 * SnackBarUtils.showSnackbar on the container. Setters, observed LiveData changes and
 * invalidateAll each set bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, re-reads only the affected LiveData, re-registers observers on it and updates
 * the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.common.BR;
import app.error2.ErrorMessage;
import app.history3.JourneyHistoryViewModel;
import com.zalririx.androidkit.R;
import snackbar.SnackBarUtils;

public class JourneyHistoryBinding extends FragmentJourneyHistoryBinding {

	private final TextView emptyView;

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private long dirtyFlags = -1;

	private static final SparseIntArray viewIndexes = new SparseIntArray();

	static {
		viewIndexes.put(R.id.recycler_view_journey_history, 2);
	}

	public JourneyHistoryBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexes));
	}

	private JourneyHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two local fields are reserved, one for each LiveData registered in executeBindings. Slot
		// 0 is the container, slot 1 the empty-state text and slot 2 the list found by id.
		super(bindingComponent, root, 2, (FrameLayout) bindings[0], (RecyclerView) bindings[2]);
		this.container.setTag(null);
		this.emptyView = (TextView) bindings[1];
		this.emptyView.setTag(null);
		this.setRootTag(root);

		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 8 marks a full rebind; both masks used in executeBindings include it, so the first
			// pass reads every value.
			this.dirtyFlags = 8;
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
		// Local field 0 is the isEmpty LiveData and local field 1 the error LiveData, as
		// registered in executeBindings; they set bits 1 and 2.
		switch (localFieldId) {
			case 0:
				return onChangeEmpty((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 1:
				return onChangeItems((androidx.lifecycle.MutableLiveData) object, fieldId);
		}
		return false;
	}

	private boolean onChangeEmpty(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeItems(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((JourneyHistoryViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(JourneyHistoryViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 4;
		}
		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Snapshot and clear under the lock so a change arriving while views update sets new
			// bits for the next pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		JourneyHistoryViewModel viewModel = this.viewModel;

		LiveData<ErrorMessage> errorMessageLiveData = null;
		LiveData<Boolean> emptyLiveData = null;
		ErrorMessage errorMessage = null;
		boolean empty = false;
		if ((dirtyFlags & 0xfL) != 0) {

			// 0xd is the empty bit 1, the view-model bit 4 and the full-rebind bit 8.
			if ((dirtyFlags & 0xdL) != 0) {

				if (viewModel != null) {
					// read getViewModel().getEmpty()
					emptyLiveData = viewModel.isEmpty();
				}
				// A null view model registers null, dropping any earlier observer on field 0.
				// safeUnbox turns a missing value into false, so the empty view is then hidden.
				this.updateLiveDataRegistration(0, emptyLiveData);
				empty = ViewDataBinding.safeUnbox(emptyLiveData != null ? emptyLiveData.getValue() : null);
				if ((dirtyFlags & 0xdL) != 0) {
					if (empty) {
						dirtyFlags |= 0x20L;
					} else {
						dirtyFlags |= 0x10L;
					}
				}
			}
			// 0xe is the error bit 2 with the view-model and full-rebind bits.
			if ((dirtyFlags & 0xeL) != 0) {

				if (viewModel != null) {
					// read getViewModel().getError()
					errorMessageLiveData = viewModel.getError();
				}
				this.updateLiveDataRegistration(1, errorMessageLiveData);

				if (errorMessageLiveData != null) {
					// read getViewModel().getError().getValue()
					errorMessage = errorMessageLiveData.getValue();
				}
			}
		}

		if ((dirtyFlags & 0xeL) != 0) {
			SnackBarUtils.showSnackbar(this.container, errorMessage);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		}
	}
}
