package com.zalririx.sdk.api.domains.region

/**
 * Whether to ask for an app rating, and after how many journeys.
 */
data class AppRatingPromptConfig(
    val showAppRatingPrompt: Boolean,
    val requiredNumberOfJourneys: Int,
)
