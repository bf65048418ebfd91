package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorizationsAndTravelers
import com.zalririx.sdk.api.services.tracking.domain.Traveler
import com.zalririx.sdk.internal.TravelerListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding also accepts "travelAuthorisation" and "travellers"; encoding writes the property
 * names. Travelers go through TravelerListSerializer, and the authorization may be null.
 */
@Serializable
internal data class TravelAuthorizationsAndTravelersRest(
        @JsonNames("travelAuthorisation") override val travelAuthorization: TravelAuthorizationImpl?,
        @JsonNames("travellers")
        @Serializable(TravelerListSerializer::class)
        override val travelers: List<Traveler>
) : TravelAuthorizationsAndTravelers
