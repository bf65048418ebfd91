/*
 * Models billing transactions as a sealed hierarchy with a generic form and an invoice form that
 * also carries line items.
 */
package com.zalririx.common.domain.model

sealed interface Transaction {

    /**
     * Takes its type as a required field, so either TransactionType value can be stored here.
     */
    data class GenericTransaction(
        val id: TransactionId,
        val externalId: String,
        val type: TransactionType,
        val userId: UserId,
        val currency: CurrencyId,
        val amount: Money,
        val communityId: CommunityId,
        val createdAt: Timestamp,
        val openedAt: Timestamp?,
        val settledAt: Timestamp?,
        val date: ISO8601Date,
        val status: TransactionStatus,
        val billingAccount: BillingAccount
    ) : Transaction

    /**
     * Defaults type to INVOICE, though a caller can still pass another value; items holds the
     * invoice lines.
     */
    data class InvoiceTransaction(
        val id: TransactionId,
        val externalId: String,
        val type: TransactionType = TransactionType.INVOICE,
        val userId: UserId,
        val currency: CurrencyId,
        val amount: Money,
        val communityId: CommunityId,
        val createdAt: Timestamp,
        val openedAt: Timestamp?,
        val settledAt: Timestamp?,
        val date: ISO8601Date,
        val status: TransactionStatus,
        val billingAccount: BillingAccount,
        val items: List<InvoiceItem>
    ) : Transaction
}
