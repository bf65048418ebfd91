package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorizationsAndTravelers
import com.zalririx.sdk.api.services.tracking.domain.Traveler
import com.zalririx.sdk.internal.utils.LenientListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding also accepts "travelAuthorisation" and "travellers"; encoding writes the property
 * names. Travelers go through TravelerListSerializer.
 */
@Serializable
internal data class TravelAuthorizationsAndTravelersRest(
        @JsonNames("travelAuthorisation") override val travelAuthorization: TravelAuthorizationImpl,
        @JsonNames("travellers")
        @Serializable(TravelerListSerializer::class)
        override val travelers: List<Traveler>
) : TravelAuthorizationsAndTravelers

/**
 * Travelers of an unknown kind are dropped instead of failing the whole list.
 */
internal object TravelerListSerializer :
    KSerializer<List<Traveler>> by LenientListSerializer(PolymorphicSerializer(Traveler::class))
