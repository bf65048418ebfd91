/*
 * Turns a TransactionSummaryRowData into bindable state: price, currency and status as LiveData, a
 * price text for accessibility, a billing account name gated by configuration, and a
 * reference-number label.
 */
package app.invoice.ui

import app.config.ConfigProvider

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalririx.androidkit.R
import com.zalririx.common.ui.model.ArgumentsLabelUiModel

import format.PriceTextFormatter

class TransactionSummaryViewModel(
    transactionSummaryRowData: TransactionSummaryRowData,
    currency: String,
    priceAccessibilityFormatter: PriceTextFormatter,
    configProvider: ConfigProvider
) : ViewModel() {
    val price = MutableLiveData(transactionSummaryRowData.price)
    val currency = MutableLiveData(currency)
    /**
     * Formatted once from the row's price and the currency parameter; updating the price LiveData
     * does not refresh it.
     */
    val amountDescription = priceAccessibilityFormatter.formatPrice(
        amount = transactionSummaryRowData.price.toDouble(), currency = currency
    )
    val status = MutableLiveData(transactionSummaryRowData.status)
    /**
     * The config is checked once at construction: when it hides the name this holds null, and a
     * later config change does not refill it.
     */
    val billingAccountName = MutableLiveData(
        if (configProvider.isBillingAccountNameVisible()) transactionSummaryRowData.billingAccountName else null
    )
    /**
     * Stores the resource id plus a one-element argument list holding the external id, rather than
     * an already formatted string.
     */
    val referenceNumberLabel = MutableLiveData(
        ArgumentsLabelUiModel(
            R.string.TransactionDetailsReferenceNumber,
            listOf(transactionSummaryRowData.externalId)
        )
    )
}
