/*
 * Holds a travel authorization record, with its ids, metadata, travelers, travel token and extra
 * string pairs, for kotlinx.serialization.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.internal.adapters.https.model.usersession.TravelerJson
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present in the input.
 */
@Serializable
internal data class TravelAuthorizationJson(
    val id: String,
    val externalId: String,
    val metadata: TravelAuthorizationMetadataJson,
    val travelers: List<TravelerJson>,
    val travelToken: TravelTokenJson,
    val additionalData: Map<String, String>,
)
