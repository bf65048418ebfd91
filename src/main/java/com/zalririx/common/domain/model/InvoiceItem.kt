/*
 * Models the kinds of invoice line, each exposing a Money amount through the shared interface so
 * callers can total items without knowing the concrete kind.
 */
package com.zalririx.common.domain.model

/**
 * Being sealed, a when over InvoiceItem can be exhaustive without an else branch, so every such
 * when must handle any new subtype.
 */
sealed interface InvoiceItem {
    val amount: Money

    data class JourneyInvoiceItem(
        override val amount: Money,
        val journeyId: JourneyId?,
        val start: InvoiceStation,
        val end: InvoiceStation,
        val invoiceConsumptionUser: InvoiceConsumptionUser?,
    ) : InvoiceItem

    data class JourneyCorrectionInvoiceItem(
        override val amount: Money,
        val correctedAt: Timestamp,
        val journeyId: JourneyId?,
        val consumptionUser: UserId?,
    ) : InvoiceItem

    data class VoucherInvoiceItem(
        override val amount: Money,
        val campaignName: String?,
    ) : InvoiceItem

    data class JourneyBatchInvoiceItem(
        override val amount: Money,
    ) : InvoiceItem
}
