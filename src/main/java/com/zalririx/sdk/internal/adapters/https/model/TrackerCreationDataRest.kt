package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Body of the check-in request that creates the user's tracker. trackingToken is the fresh token
 * that later requests of this device send, so the backend can tell the tracking device apart.
 */
@Serializable
internal data class TrackerCreationDataRest(
    val checkInStationId: String?,
    val checkInStationName: String?,
    val proposedStationId: String?,
    @Contextual val communityId: CommunityId,
    val travelOptions: TravelOptions,
    val checkInStationSource: CheckInStationSourceRest?,
    val beOutEnabled: Boolean,
    val externalData: Map<String, String>?,
    val travellers: List<TravellerDraft>,
    val trackingToken: String,
)
