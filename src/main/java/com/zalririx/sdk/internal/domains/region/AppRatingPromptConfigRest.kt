/*
 * Carries the app rating prompt settings that kotlinx.serialization reads from JSON.
 */
package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails if either key is missing.
 */
@Serializable
internal data class AppRatingPromptConfigRest(
    @SerialName("showAppRatingPrompt")
    val showAppRatingPrompt: Boolean,
    @SerialName("requiredNumberOfJourneys")
    val requiredNumberOfJourneys: Int,
)
