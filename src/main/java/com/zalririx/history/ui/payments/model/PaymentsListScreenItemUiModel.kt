/*
 * Models one row of the payments list screen: a transaction id paired with the row's price,
 * status, date, region and payment profile values. Its toString prints the id through
 * TransactionId.format rather than raw. The inner row class overrides hashCode and toString but
 * keeps the generated equals.
 */
package com.zalririx.history.ui.payments.model

import com.zalririx.common.domain.model.TransactionId
import com.zalririx.history.ui.common.model.PriceItemUiModel

data class PaymentsListScreenItemUiModel(val transactionId: String, val row: PaymentListRow) {
    override fun toString(): String =
        "PaymentsListScreenItemUiModel(transactionId=${TransactionId.format(transactionId)}, row=$row)"

    data class PaymentListRow(
        val price: PriceItemUiModel,
        val status: PaymentStatus,
        val date: String?,
        val regionName: String?,
        val paymentProfileName: String?
    ) {
        // Hashing and printing follow the order date, regionName, paymentProfileName, status, price
        override fun hashCode(): Int {
            // Each null field adds 0, and each step multiplies by 31 before adding. With date,
            // regionName and paymentProfileName all null, the result is 31 * status.hashCode() +
            // price.hashCode().
            var result = date?.hashCode() ?: 0
            result = 31 * result + (regionName?.hashCode() ?: 0)
            result = 31 * result + (paymentProfileName?.hashCode() ?: 0)
            result = 31 * result + status.hashCode()
            result = 31 * result + price.hashCode()
            return result
        }

        override fun toString(): String =
            "PaymentListRow(date=$date, regionName=$regionName, paymentProfileName=$paymentProfileName, status=$status, price=$price)"
    }
}
