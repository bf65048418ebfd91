/*
 * Plain value holder that carries one transaction's status, price, billing account name and
 * external id into TransactionSummaryViewModel.
 */
package app.invoice.ui

import com.zalririx.common.sdk.domain.model.Money
import com.zalririx.sdk.api.domains.invoice.Transaction

data class TransactionSummaryRowData(
    val status: Transaction.Status,
    val price: Money,
    val billingAccountName: String,
    val externalId: String
)
