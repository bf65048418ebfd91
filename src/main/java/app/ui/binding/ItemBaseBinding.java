/*
 * Abstract binding base for a list row. It holds the row's title, subtitle and amount text views
 * plus a separator, and keeps the bound VoucherInvoiceViewModel in item. A subclass stores and
 * applies the model in setItem, and getItem returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.invoice.ui.VoucherInvoiceViewModel;

public abstract class ItemBaseBinding extends ViewDataBinding {

	public final TextView titleText;

	public final View separator;

	public final TextView subtitleText;

	public final TextView amountText;

	protected VoucherInvoiceViewModel item;

	protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, View separator, TextView subtitleText, TextView amountText) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.separator = separator;
		this.subtitleText = subtitleText;
		this.amountText = amountText;
	}

	public abstract void setItem(VoucherInvoiceViewModel item);

	public VoucherInvoiceViewModel getItem() {
		return item;
	}

}
