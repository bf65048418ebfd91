package com.zalririx.sdk.api.domains.tracking

/**
 * Parameters to activate the tracking.
 */
public data class ActivationParameters(
    /**
     * The travel [TravelSettings] to be used for this tracking activation.
     */
    val travelSettings: TravelSettings,

    /**
     * The region for which the tracking should be activated.
     */
    val region: String,
)
