/*
 * Holds a user session as exchanged in JSON: its ids, travel readiness and creation time.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession

import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

/**
 * createdAt uses the SDK's own Instant type, so it needs InstantSerializer2 instead of a built-in
 * serializer.
 */
@Serializable
data class UserSessionJson(
    val userSessionId: String,
    val trackerId: String,
    val travelReadiness: TravelReadinessJson,
    @Serializable(with = InstantSerializer2::class)
    val createdAt: Instant,
)
