/*
 * Owns the invoice adapter and turns its journey-row clicks into a NavigateToJourneyHistoryDetails
 * effect posted on actions. showTransaction passes new data straight to the adapter.
 */
package app.invoice.ui

import livedata.SingleLiveEvent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import com.zalririx.common.domain.model.JourneyId

import app.config.ConfigProvider

import format.PriceTextFormatter

class InvoiceTransactionDetailViewModel(
    priceAccessibilityFormatter: PriceTextFormatter,
    configProvider: ConfigProvider
) : ViewModel() {
    val events = MutableLiveData<String>()
    val actions = SingleLiveEvent<InvoiceEffect>()
    val adapter: InvoiceItemsAdapter =
        InvoiceItemsAdapter(
            priceAccessibilityFormatter,
            configProvider
        ) { journeyId ->
            onJourneyClicked(journeyId)
        }

    /**
     * Wraps the raw id in JourneyId. setValue must run on the main thread, which matches adapter
     * click callbacks.
     */
    private fun onJourneyClicked(journeyId: String) {
        actions.setValue(
            InvoiceEffect.NavigateToJourneyHistoryDetails(
                JourneyId(journeyId)
            )
        )
    }

    /**
     * We could add some sanity checks here for whether the invoiceTransaction is not changing.
     */
    fun showTransaction(invoiceTransaction: InvoiceTransactionData) {
        // The adapter clears and rebuilds its whole list on each call.
        adapter.setTransaction(invoiceTransaction)
    }
}
