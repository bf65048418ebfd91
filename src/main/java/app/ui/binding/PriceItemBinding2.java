/*
 * Binds a PriceItemUiModel to a price row: the price's amount, currency and sign texts, an
 * empty-price text, their visibilities and an accessibility description. setPriceItem or
 * setVariable stores the model and sets bit 1, and invalidateAll sets bit 2. executeBindings
 * clears the bits and, when either is set, re-reads every value from the model and its nested
 * PriceUiModel before applying them together. No LiveData is observed, so only a new setPriceItem
 * or invalidateAll refreshes the row.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;
import com.zalririx.common.model.PriceItemUiModel;
import com.zalririx.common.model.PriceUiModel;
import com.zalririx.common.ui.model.Visibility;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PriceItemBinding2 extends PriceItemBinding {

	private final FrameLayout rootLayout;

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private long dirtyFlags = -1;

	/**
	 * No view is located by id; all six slots come from binding tags, with slot 0 as the root.
	 */
	private static final SparseIntArray viewIndexes = null;

	public PriceItemBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
	}

	private PriceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
		// Clears the tags that mapBindings used to find these views.
		this.titleText.setTag(null);
		this.valueText.setTag(null);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.container.setTag(null);
		this.currencyText.setTag(null);
		this.amountText.setTag(null);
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
			setPriceItem((PriceItemUiModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPriceItem(PriceItemUiModel priceItem) {
		this.priceItem = priceItem;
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
		PriceItemUiModel priceItem = this.priceItem;

		String price = null;
		String currency = null;
		String accessibilityDescription = null;
		Visibility priceVisibility = null;
		String absValue = null;
		Visibility minusSignVisibility = null;
		Visibility zeroValueVisibility = null;
		String zeroValue = null;
		long dirtyPriceItem = dirtyFlags & 3;

		if (dirtyPriceItem != 0) {

			PriceUiModel priceUiModel = null;
			Visibility zeroPriceVisibility = null;
			String zeroPrice = null;
			Visibility visibility = null;
			if (priceItem != null) {
				priceUiModel = priceItem.getPrice();
				zeroPriceVisibility = priceItem.getEmptyPriceVisibility();
				zeroPrice = priceItem.getEmptyPrice();
				visibility = priceItem.getPriceVisibility();
			}

			// When getPrice is null, the amount, currency, sign and description stay null, while
			// the empty-price text and both item-level visibilities are still bound.
			if (priceUiModel != null) {
				price = priceUiModel.getAmount();
				accessibilityDescription = priceUiModel.getAccessibilityDescription();
				// The negative-sign string is held in absValue and ends up in amountText.
				absValue = priceUiModel.getNegativeSign();
				currency = priceUiModel.getCurrency();
				minusSignVisibility = priceUiModel.getNegativeSignVisibility();
			}
			zeroValueVisibility = zeroPriceVisibility;
			priceVisibility = visibility;
			zeroValue = zeroPrice;
		}

		if ((dirtyFlags & 3) != 0) {
			// The amount goes into titleText and the currency into valueText.
			TextViewBindingAdapter.setText(this.titleText, price);
			TextViewBindingAdapter.setText(this.valueText, currency);

			// priceVisibility applies to the container, while the empty-price text and the sign
			// each follow their own visibility.
			BindingAdapters.setVisibility(this.container, priceVisibility);

			TextViewBindingAdapter.setText(this.currencyText, zeroValue);

			BindingAdapters.setVisibility(this.currencyText, zeroValueVisibility);

			TextViewBindingAdapter.setText(this.amountText, absValue);

			BindingAdapters.setVisibility(this.amountText, minusSignVisibility);
			// The description goes on the container, SDK level 4 and up.
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				this.container.setContentDescription(accessibilityDescription);
			}
		}
	}
}
