/*
 * Serializable consumption user with serial name consumptionUser; its nullable first and last
 * names and its required userId are returned unchanged by the InvoiceConsumptionUser accessors.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.invoice.InvoiceConsumptionUser
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("consumptionUser")
internal data class InvoiceConsumptionUserRest(
    @SerialName("firstName") val firstName: String?,
    @SerialName("lastName") val lastName: String?,
    @SerialName("userId") val userId: String
) : InvoiceConsumptionUser {
    override fun firstName(): String? = firstName

    override fun lastName(): String? = lastName

    override fun userId(): String = userId
}
