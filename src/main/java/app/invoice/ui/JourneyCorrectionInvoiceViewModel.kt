/*
 * Exposes a correction invoice item's amount, currency, correction time and journey id as
 * LiveData, and builds its spoken price text once when constructed.
 */
package app.invoice.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalririx.androidkit.sdk.domain.JourneyCorrectionInvoiceItem

import format.PriceTextFormatter

class JourneyCorrectionInvoiceViewModel(
    journeyCorrectionInvoiceItem: JourneyCorrectionInvoiceItem,
    currency: String,
    priceAccessibilityFormatter: PriceTextFormatter
) : ViewModel() {
    val amount = MutableLiveData(journeyCorrectionInvoiceItem.amount)
    val currency = MutableLiveData(currency)
    val correctedAt = MutableLiveData(journeyCorrectionInvoiceItem.correctedAt)
    val journeyId = MutableLiveData(journeyCorrectionInvoiceItem.journeyId)
    /**
     * Reads the item and the currency parameter directly, not the LiveData fields, so posting a
     * new amount leaves this string unchanged.
     */
    val amountDescription = priceAccessibilityFormatter.formatPrice(
        amount = journeyCorrectionInvoiceItem.amount.toDouble(), currency = currency
    )
}
