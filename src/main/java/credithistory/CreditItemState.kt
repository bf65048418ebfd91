/*
 * Turns one CreditItem into LiveData fields that the list layout binds to. It also produces a
 * spoken price string, built once in init from the raw amount and currency. The actionable flag
 * comes from isActionable, which mirrors the taps CreditHistoryFragment.onCreditItem acts on.
 * Every value is set at construction and reflects the item as it was passed in.
 */
package credithistory

import androidx.lifecycle.MutableLiveData
import com.zalririx.common.domain.model.MONEY_AMOUNT_DIVIDER
import com.zalririx.common.sdk.domain.model.Money
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import com.zalririx.common.sdk.domain.model.creditHistory.VoucherAddedCreditItem
import com.zalririx.common.sdk.domain.model.creditHistory.VoucherExpiredCreditItem
import format.PriceTextFormatter

/**
 * State to display a [CreditItem]
 * */
class CreditItemState(creditItem: CreditItem, priceAccessibilityFormatter: PriceTextFormatter) {
    val description = MutableLiveData(creditItem.description)
    val amount = MutableLiveData(Money(creditItem.amount))
    val currency = MutableLiveData(creditItem.currency)
    /**
     * This is a plain String because it is computed only once, in init.
     */
    val priceAccessibility: String
    val timestamp = MutableLiveData(creditItem.timestamp)
    val type = MutableLiveData(creditItem.type)
    val actionable = MutableLiveData(isActionable(creditItem))

    init {
        // The amount is divided by MONEY_AMOUNT_DIVIDER before formatting, so an amount of 25000
        // is formatted as 2.5.
        priceAccessibility = priceAccessibilityFormatter.formatPrice(
            creditItem.amount.toDouble() / MONEY_AMOUNT_DIVIDER, creditItem.currency
        )
    }

    /**
     * Invoice payments are always actionable and UNKNOWN items never are. A voucher item is
     * actionable only if it has an appliqInstanceId, so a VOUCHEREXPIRED item with a null id
     * yields false.
     */
    fun isActionable(creditItem: CreditItem): Boolean {
        return when (creditItem.type) {
            CreditItem.CreditItemType.VOUCHERADDED -> (creditItem as VoucherAddedCreditItem).appliqInstanceId != null
            CreditItem.CreditItemType.VOUCHEREXPIRED -> (creditItem as VoucherExpiredCreditItem).appliqInstanceId != null
            CreditItem.CreditItemType.INVOICEPAYMENT -> true
            CreditItem.CreditItemType.UNKNOWN -> false
        }
    }
}
