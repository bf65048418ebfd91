package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Instant

/**
 * An invoice item for a corrected journey.
 */
interface JourneyCorrectionInvoiceItem : InvoiceItem {
    /**
     * Identifies the journey this correction applies to.
     */
    fun journeyId(): String?
    fun correctedAt(): Instant
    fun consumptionUser(): InvoiceConsumptionUser
}
