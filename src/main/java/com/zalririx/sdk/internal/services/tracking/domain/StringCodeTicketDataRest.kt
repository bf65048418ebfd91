/*
 * Holds a ticket's short code and text rows as a kotlinx-serializable model, exposing both
 * unchanged through the StringCodeTicketData accessors.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, "stringCode" serves as this class's type discriminator value.
 */
@Serializable
@SerialName("stringCode")
data class StringCodeTicketDataRest(
    @SerialName("shortCode")
    val shortCode: String?,
    @SerialName("rows")
    val rows: List<String>?,
) : StringCodeTicketData {
    override fun shortCode(): String? = shortCode

    override fun rows(): List<String>? = rows
}
