package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.user.SelvaFen

/**
 * One line of an invoice.
 */
interface InvoiceItem {
    fun amount(): Money
}

/** The charge for a batch of journeys. */
interface JourneyBatchInvoiceItem : InvoiceItem

/** The charge for one journey, from where to where and with which ticket options. */
interface JourneyInvoiceItem : InvoiceItem {
    fun journeyId(): String?
    fun journeyPrice(): Money?
    fun start(): TemporalStation
    fun end(): TemporalStation
    fun ticketOptions(): SelvaFen
}

/** A voucher applied to the invoice. */
interface VoucherInvoiceItem : InvoiceItem {
    fun voucherId(): String
    fun campaignName(): String?
}
