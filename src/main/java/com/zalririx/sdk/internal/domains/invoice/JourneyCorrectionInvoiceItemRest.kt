/*
 * Deserializable correction invoice item read through the public JourneyCorrectionInvoiceItem
 * getters. Its consumption user is returned as the InvoiceConsumptionUser interface type, not as
 * the internal REST class.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.InvoiceConsumptionUser
import com.zalririx.sdk.api.domains.invoice.JourneyCorrectionInvoiceItem
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Discriminator value that selects this class in polymorphic serialization.
 */
@SerialName("journeyCorrection")
@Serializable
internal data class JourneyCorrectionInvoiceItemRest(
    @SerialName("journeyId")
    val journeyId: String?,
    @SerialName("amount")
    val amount: Money,
    @SerialName("correctedAt")
    @Contextual
    val correctedAt: Instant,
    @SerialName("consumptionUser")
    val consumptionUser: InvoiceConsumptionUserRest,
) : JourneyCorrectionInvoiceItem {
    /**
     * May return null, so callers must handle a correction that has no journey.
     */
    override fun journeyId(): String? = journeyId

    override fun amount(): Money = amount

    override fun correctedAt(): Instant = correctedAt

    override fun consumptionUser(): InvoiceConsumptionUser = consumptionUser
}
