package com.zalririx.sdk.api.domains.invoice

/**
 * A transaction that bills the listed invoice items.
 */
interface InvoiceTransaction : Transaction {
    fun items(): List<InvoiceItem>
}
