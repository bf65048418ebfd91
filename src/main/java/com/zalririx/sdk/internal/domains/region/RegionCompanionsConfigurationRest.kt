/*
 * Decoded by kotlinx.serialization from JSON; no property has a default, so any missing key makes
 * decoding fail.
 */
package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Regular and one-time companions decode into separate entry types, while customValidations stay
 * as plain strings.
 */
@Serializable
internal data class RegionCompanionsConfigurationRest(
    @SerialName("usesOneTimeCompanions")
    val usesOneTimeCompanions: Boolean,
    @SerialName("maximumCompanions")
    val maximumCompanions: Int,
    @SerialName("supportedCompanions")
    val supportedCompanions: List<SupportedCompanionConfigurationRest>,
    @SerialName("supportedOneTimeCompanions")
    val supportedOneTimeCompanions: List<SupportedOneTimeCompanionConfigurationRest>,
    @SerialName("customValidations")
    val customValidations: List<String>,
)
