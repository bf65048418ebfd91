/*
 * Models the JSON body of a user session response. Its two identifiers and creation time use
 * contextual serializers looked up at runtime, and travelReadiness uses
 * TravelReadinessRestSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.Identifier
import com.zalririx.sdk.api.domains.Instant

/**
 * Decoding fails if any of the four fields is absent, since none is nullable or has a default
 * value.
 */
@Serializable
data class UserSessionResponseRest(
    @SerialName("userSessionId")
    val userSessionId: @Contextual Identifier,
    @SerialName("trackerId")
    val trackerId: @Contextual Identifier,
    @SerialName("travelReadiness")
    @Serializable(with = TravelReadinessRestSerializer::class)
    val travelReadiness: TravelReadinessRest,
    @SerialName("createdAt")
    val createdAt: @Contextual Instant,
)
