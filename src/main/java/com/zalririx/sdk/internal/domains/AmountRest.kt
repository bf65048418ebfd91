/*
 * Serializable money amount whose value is written under the JSON key amount next to a currency
 * string.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class AmountRest(
    @SerialName("amount")
    public val value: Int,

    @SerialName("currency")
    public val currency: String
)
