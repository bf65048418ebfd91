/*
 * Separates invoices from credit bills; InvoiceTransaction defaults to INVOICE.
 */
package com.zalririx.common.domain.model

enum class TransactionType {
    INVOICE, CREDIT_BILL
}
