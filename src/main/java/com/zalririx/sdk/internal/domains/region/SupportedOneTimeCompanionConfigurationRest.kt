/*
 * Models, for kotlinx.serialization, a one-time companion option: two type strings, a companion
 * cap, a display name and an optional description.
 */
package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * displayDescription has no default, so default Json settings expect its key even when null.
 */
@Serializable
internal data class SupportedOneTimeCompanionConfigurationRest(
    @SerialName("type")
    val type: String,
    @SerialName("externalType")
    val externalType: String,
    @SerialName("maximumCompanions")
    val maximumCompanions: Int,
    @SerialName("displayName")
    val displayName: String,
    @SerialName("displayDescription")
    val displayDescription: String?,
)
