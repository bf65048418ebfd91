/*
 * Exposes a journey invoice item's amount, currency, start station, start time and end station as
 * LiveData, with the accessibility price text built once at construction.
 */
package app.invoice.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalririx.androidkit.sdk.domain.JourneyInvoiceItem

import format.PriceTextFormatter

class JourneyInvoiceViewModel(
    journeyInvoiceItem: JourneyInvoiceItem,
    currency: String,
    priceAccessibilityFormatter: PriceTextFormatter
) : ViewModel() {
    val amount = MutableLiveData(journeyInvoiceItem.amount)
    val currency = MutableLiveData(currency)
    val amountDescription =
        priceAccessibilityFormatter.formatPrice(amount = journeyInvoiceItem.amount.toDouble(), currency = currency)
    val startStationName = MutableLiveData(journeyInvoiceItem.start.stationName)
    val startAt = MutableLiveData(journeyInvoiceItem.start.at)
    val endStationName = MutableLiveData(journeyInvoiceItem.end.stationName)
}
