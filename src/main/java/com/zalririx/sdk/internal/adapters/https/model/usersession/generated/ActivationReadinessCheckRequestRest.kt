/*
 * Request body carrying device state, travel settings and recent tracking events for an activation
 * readiness check.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only region may be absent from the JSON; it then decodes as null.
 */
@Serializable
internal data class ActivationReadinessCheckRequestRest(
    @SerialName("deviceState")
    val deviceState: DeviceStateRest,
    @SerialName("travelSettings")
    val travelSettings: TravelSettingsRest,
    @SerialName("recentTrackingEvents")
    val recentTrackingEvents: List<RecentTrackingEventRest>,
    @SerialName("region")
    val region: String? = null
)
