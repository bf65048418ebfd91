/*
 * Enumerates clock sources, serialized through ClockSourceSerializer, with each named constant
 * given its wire name by SerialName.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import com.zalririx.sdk.internal.utils.ClockSourceSerializer

@Serializable(with = ClockSourceSerializer::class)
enum class ClockSource {
    @SerialName("client") CLIENT,
    @SerialName("server") SERVER,
    @SerialName("clientServer") CLIENT_SERVER,
    @SerialName("clientServerFixedOffset") CLIENT_SERVER_FIXED_OFFSET,
    /**
     * Has no SerialName, so its wire form is left to ClockSourceSerializer.
     */
    UNKNOWN
}
