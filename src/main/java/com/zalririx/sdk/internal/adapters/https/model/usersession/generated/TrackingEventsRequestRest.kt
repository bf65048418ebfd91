package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Encoding fails unless the Json format registers a contextual UUID serializer; events use
 * TrackingEventRestSerializer.
 */
@Serializable
data class TrackingEventsRequestRest(
    @SerialName("deviceToken")
    val deviceToken: @Contextual UUID,
    @SerialName("events")
    val events: List<@Serializable(with = TrackingEventRestSerializer::class) TrackingEventRest>
)
