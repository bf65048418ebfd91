/*
 * Says what a credit entry links to: an invoice payment transaction or a voucher instance.
 */
package com.zalririx.history.ui.credits.model

import com.zalririx.common.domain.model.TransactionId

internal sealed interface CreditsListItemDetail {
    data class InvoicePayment(val transactionId: TransactionId) : CreditsListItemDetail

    data class Voucher(val appliqInstanceId: String) : CreditsListItemDetail
}
