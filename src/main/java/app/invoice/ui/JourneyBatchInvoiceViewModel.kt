/*
 * Exposes one batch invoice item's amount and currency as LiveData for binding, plus an
 * accessibility price text computed once from the same amount.
 */
package app.invoice.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalririx.androidkit.sdk.domain.JourneyBatchInvoiceItem

import format.PriceTextFormatter

class JourneyBatchInvoiceViewModel(
    journeyBatchInvoiceItem: JourneyBatchInvoiceItem,
    currency: String,
    priceAccessibilityFormatter: PriceTextFormatter
) : ViewModel() {
    val amount = MutableLiveData(journeyBatchInvoiceItem.amount)
    val currency = MutableLiveData(currency)
    /**
     * Fixed at construction, so it does not follow later changes to the LiveData fields.
     */
    val amountDescription = priceAccessibilityFormatter.formatPrice(
        amount = journeyBatchInvoiceItem.amount.toDouble(), currency = currency
    )
}
