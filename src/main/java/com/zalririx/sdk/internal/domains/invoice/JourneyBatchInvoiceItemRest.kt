/*
 * Deserializable invoice item that holds only an amount and is exposed through the public
 * JourneyBatchInvoiceItem interface.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyBatchInvoiceItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Discriminator value that selects this class in polymorphic serialization.
 */
@SerialName("journeyBatch")
@Serializable
internal data class JourneyBatchInvoiceItemRest(
    @SerialName("amount")
    val amount: Money
) : JourneyBatchInvoiceItem {
    override fun amount(): Money = amount
}
