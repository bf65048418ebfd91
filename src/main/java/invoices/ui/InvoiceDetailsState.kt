/*
 * Wraps one invoice transaction in LiveData fields for a details screen; each value is read once,
 * when the object is built.
 */
package invoices.ui

import androidx.lifecycle.MutableLiveData
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import com.zalririx.common.domain.model.Community
import app.config.ConfigProvider
import format.PriceTextFormatter

class InvoiceDetailsState(
    invoiceTransactionData: InvoiceTransactionData,
    allCommunities: MutableLiveData<List<Community>>,
    priceAccessibilityFormatter: PriceTextFormatter,
    configProvider: ConfigProvider,
) {

    val date = MutableLiveData(invoiceTransactionData.date)
    val amount = MutableLiveData(invoiceTransactionData.amount)
    val currency = MutableLiveData(invoiceTransactionData.currency)
    /**
     * Plain text rather than LiveData, formatted once from the amount converted to Double.
     */
    val amountAccessibilityText = priceAccessibilityFormatter.formatPrice(
        invoiceTransactionData.amount.toDouble(), invoiceTransactionData.currency
    )
    val status = MutableLiveData(invoiceTransactionData.status)

    /**
     * Null if the communities LiveData holds no value yet or no community id matches the invoice's
     * community.
     */
    val communityName = MutableLiveData(
        allCommunities.value
            ?.firstOrNull { it.id.value == invoiceTransactionData.community }?.displayName
    )

    /**
     * Stays null when the config hides billing account names.
     */
    val billingAccountName = MutableLiveData(
        if (configProvider.isBillingAccountNameVisible()) invoiceTransactionData.billingAccount.name else null
    )
}
