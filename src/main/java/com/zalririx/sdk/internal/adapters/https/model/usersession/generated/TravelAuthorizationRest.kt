/*
 * Serializable payload for one travel authorization, with its travelers, metadata, a string map
 * and a token read through TravelTokenRestSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Serializable

@Serializable
data class TravelAuthorizationRest(
    val id: String,
    val externalId: String,
    val metadata: TravelAuthorizationMetadataRest,
    val travelers: List<TravelerRest>,
    @Serializable(with = TravelTokenRestSerializer::class)
    val travelToken: TravelTokenRest,
    val additionalData: Map<String, String>,
)
