/*
 * Exposes a voucher invoice item's campaign name, amount and currency for data binding, with an
 * accessibility price text computed once from the amount and currency parameter.
 */
package app.invoice.ui

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.zalririx.androidkit.sdk.domain.VoucherInvoiceItem

import format.PriceTextFormatter

class VoucherInvoiceViewModel(
    voucherInvoiceItem: VoucherInvoiceItem,
    currency: String,
    priceAccessibilityFormatter: PriceTextFormatter
) : ViewModel() {
    /**
     * Uses ObservableField rather than MutableLiveData, so changes reach observers through
     * data-binding callbacks, not lifecycle-aware observation.
     */
    val campaignName = ObservableField(voucherInvoiceItem.campaignName)
    val amount = ObservableField(voucherInvoiceItem.amount)
    val currency = ObservableField(currency)
    val amountDescription = priceAccessibilityFormatter.formatPrice(
        amount = voucherInvoiceItem.amount.toDouble(), currency = currency
    )
}
