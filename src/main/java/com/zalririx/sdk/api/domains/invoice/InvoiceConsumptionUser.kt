package com.zalririx.sdk.api.domains.invoice

/**
 * The traveller whose consumption an invoice line charges.
 */
interface InvoiceConsumptionUser {
    fun firstName(): String?
    fun lastName(): String?
    fun userId(): String
}
