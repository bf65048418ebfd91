package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.BeaconId

/**
 * Encoding fails unless the Json format registers a contextual BeaconId serializer; events use
 * TrackingEventRestSerializer.
 */
@Serializable
data class TrackingEventsRequestRest(
    @SerialName("deviceToken")
    val deviceToken: @Contextual BeaconId,
    @SerialName("events")
    val events: List<@Serializable(with = TrackingEventRestSerializer::class) TrackingEventRest>
)
