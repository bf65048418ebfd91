/*
 * Models the JSON info response: the client compatibility level, the time and several optional
 * URLs, with time decoded through InstantSerializer.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.internal.utils.InstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

/**
 * A null clientCompatibility holds no level at all, unlike UNKNOWN or ERROR, which are explicit
 * CompatibilityRest values.
 */
@Serializable
data class InfoRest(
    @SerialName("clientCompatibility") val clientCompatibility: CompatibilityRest?,
    @SerialName("time") @Serializable(with = InstantSerializer::class) val time: Instant,
    @SerialName("downloadPageUrl") val downloadPageUrl: String?,
    @SerialName("gtcMetaUrl") val gtcMetaUrl: String?,
    @SerialName("ppMetaUrl") val ppMetaUrl: String?,
    @SerialName("wrwMetaUrl") val wrwMetaUrl: String?,
)
