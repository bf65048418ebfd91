/*
 * Binds a TransactionSummaryViewModel to a transaction row: money text and an amount description
 * on the first label, a billing account name on the second, a reference-number label on the third
 * and a status on the fifth. Five LiveData values are observed as local fields 0 to 4, and each
 * change sets its own dirtyFlags bit; setViewModel sets 0x20 and invalidateAll sets 0x40.
 * executeBindings clears the bits and, for each group of views, re-reads and re-registers only the
 * LiveData whose own bit, the view-model bit or the full bit is set. It then updates just those
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zalririx.common.BR;
import app.flags.MoneyTextBinder;
import app.invoice.ui.TransactionSummaryViewModel;
import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.common.sdk.domain.model.Money;
import com.zalririx.common.ui.model.ArgumentsLabelUiModel;
import com.zalririx.sdk.api.domains.invoice.Transaction;
import invoices.ui.TransactionBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TransactionItemBinding extends BaseJourneyDetailsBinding {

	private final ConstraintLayout rootLayout;

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private long dirtyFlags = -1;

	private static final SparseIntArray viewIndexes = new SparseIntArray();

	static {
		// upperSpace and totalTextView have no binding tags and sit in slots 5 and 6; slots 0 to 4
		// are the root and the four tagged labels.
		viewIndexes.put(R.id.upperSpace, 5);
		viewIndexes.put(R.id.totalTextView, 6);
	}

	public TransactionItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes));
	}

	private TransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Five local fields match the five LiveData registrations in executeBindings.
		super(bindingComponent, root, 5, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3], (View) bindings[5]);
		this.firstLabel.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.secondLabel.setTag(null);
		this.thirdLabel.setTag(null);
		this.fifthLabel.setTag(null);
		this.setRootTag(root);

		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x40 is the full-rebind bit. Every mask in executeBindings includes it, so the first
			// pass binds all views, and the second label's fixed description is set only on such a
			// pass.
			this.dirtyFlags = 64;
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
		// Local fields map to bits as follows: 0 is currency 0x1, 1 is the reference-number label
		// 0x2, 2 is status 0x4, 3 is the billing account name 0x8 and 4 is price 0x10, per the
		// registrations in executeBindings.
		switch (localFieldId) {
			case 0:
				return onChangeTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 1:
				return onChangeLabels((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 2:
				return onChangeStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 3:
				return onChangeDescription((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 4:
				return onChangeAmount((androidx.lifecycle.MutableLiveData) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTitle(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
		// Only BR._all counts as a change. Any other id returns false and schedules
		// nothing.
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLabels(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeStatus(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeDescription(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 8;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeAmount(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((TransactionSummaryViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(TransactionSummaryViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x20L;
		}
		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Taking and clearing the bits under the lock lets changes that arrive mid-binding
			// queue a fresh pass instead of being wiped.
			this.dirtyFlags = 0;
		}
		TransactionSummaryViewModel viewModel = this.viewModel;

		CharSequence labels = null;
		Transaction.Status status = null;
		Money price = null;
		LiveData<String> billingNameLiveLiveData = null;
		LiveData<ArgumentsLabelUiModel> labelsLiveData = null;
		String currency = null;
		String statusDescription = null;
		String billingAccountName = null;
		LiveData<String> txtLabelsLiveData = null;
		LiveData<Transaction.Status> txtLabelStatusLiveData = null;
		LiveData<Money> txtPriceLiveData = null;

		if ((dirtyFlags & 0x7FL) != 0) {

			// 0x71 groups currency, price, a new view model and the full bit; currency and price
			// are always read together because both feed bindMoneyText.
			if ((dirtyFlags & 0x71L) != 0) {

				if (viewModel != null) {
					// read getViewModel().getCurrency()
					txtLabelsLiveData = viewModel.getCurrency();
					// read getViewModel().getPrice()
					txtPriceLiveData = viewModel.getPrice();
				}
				// Registering even a null LiveData drops any observer left on that field from an
				// earlier view model.
				this.updateLiveDataRegistration(0, txtLabelsLiveData);
				this.updateLiveDataRegistration(4, txtPriceLiveData);

				if (txtLabelsLiveData != null) {
					// read getViewModel().getCurrency().getValue()
					currency = txtLabelsLiveData.getValue();
				}
				if (txtPriceLiveData != null) {
					// read getViewModel().getPrice().getValue()
					price = txtPriceLiveData.getValue();
				}
			}
			if ((dirtyFlags & 0x62L) != 0) {

				if (viewModel != null) {
					// read getViewModel().getReferenceNumberLabel()
					labelsLiveData = viewModel.getReferenceNumberLabel();
				}
				this.updateLiveDataRegistration(1, labelsLiveData);

				ArgumentsLabelUiModel resourceParameterValue = null;
				if (labelsLiveData != null) {
					// read getViewModel().getReferenceNumberLabel().getValue()
					resourceParameterValue = labelsLiveData.getValue();
				}
				// The label's text is resolved against the root view's context; with no value the
				// third label gets null.
				if (resourceParameterValue != null) {
					// read getViewModel().getReferenceNumberLabel().getValue().resolveText(...)
					labels = resourceParameterValue.resolveText(getRoot().getContext());
				}
			}
			if ((dirtyFlags & 0x64L) != 0) {

				if (viewModel != null) {
					// read getViewModel().getStatus()
					txtLabelStatusLiveData = viewModel.getStatus();
				}
				this.updateLiveDataRegistration(2, txtLabelStatusLiveData);

				if (txtLabelStatusLiveData != null) {
					// read getViewModel().getStatus().getValue()
					status = txtLabelStatusLiveData.getValue();
				}
			}
			// The amount description is a plain value, not observed, so it refreshes only on
			// setViewModel or invalidateAll.
			if (((dirtyFlags & 0x60L) != 0) && (viewModel != null)) {
				// read getViewModel().getAmountDescription()
				statusDescription = viewModel.getAmountDescription();
			}
			if ((dirtyFlags & 0x68L) != 0) {

				if (viewModel != null) {
					// read getViewModel().getBillingAccountName()
					billingNameLiveLiveData = viewModel.getBillingAccountName();
				}
				this.updateLiveDataRegistration(3, billingNameLiveLiveData);

				if (billingNameLiveLiveData != null) {
					// read getViewModel().getBillingAccountName().getValue()
					billingAccountName = billingNameLiveLiveData.getValue();
				}
			}
		}

		if ((dirtyFlags & 0x60L) != 0) {
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				this.firstLabel.setContentDescription(statusDescription);
			}
		}

		// Example: the price LiveData emits and onChangeAmount sets 0x10, which this pass reads.
		// 0x10 & 0x71 is nonzero, so the money text is rebound. 0x10 & 0x62 and 0x10 & 0x64 are
		// zero, so the third and fifth labels are left untouched.
		if ((dirtyFlags & 0x71L) != 0) {
			MoneyTextBinder.bindMoneyText(this.firstLabel, price, currency);
		}

		if ((dirtyFlags & 0x40L) != 0) {
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				// The second label's description is built from two string resources, with the
				// personal-name text formatted into the tag label, and does not depend on the view
				// model.
				this.secondLabel.setContentDescription(secondLabel.getResources()
						.getString(R.string.PaymentProfileTagAccessibilityLabel,
								secondLabel.getResources().getString(R.string.PaymentProfilePersonalName)));
			}
		}

		if ((dirtyFlags & 0x68L) != 0) {

			// setTextOrHide gets the billing account name, which is null when there is no view
			// model or value.
			BindingAdapters.setTextOrHide(this.secondLabel, billingAccountName);
		}

		if ((dirtyFlags & 0x62L) != 0) {

			TextViewBindingAdapter.setText(this.thirdLabel, labels);
		}

		if ((dirtyFlags & 0x64L) != 0) {

			// bindStatus receives the status value, which is null when the view model or its value
			// is missing.
			TransactionBindingsKt.bindStatus(this.fifthLabel, status);
		}
	}
}
