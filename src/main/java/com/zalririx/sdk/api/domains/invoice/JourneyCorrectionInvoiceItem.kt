package com.zalririx.sdk.api.domains.invoice

import unnamed.vj5

/**
 * An invoice item for a corrected journey.
 */
interface JourneyCorrectionInvoiceItem : InvoiceItem {
    /**
     * Identifies the journey this correction applies to.
     */
    fun journeyId(): String
    fun correctedAt(): vj5
    fun consumptionUser(): InvoiceConsumptionUser
}
