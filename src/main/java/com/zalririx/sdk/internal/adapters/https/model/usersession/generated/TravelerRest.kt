/*
 * Models a traveler as one of five wrapped payload kinds plus Unknown, and binds the type to
 * TravelerRestSerializer so the JSON "type" field chooses the variant.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TravelerRestSerializer::class)
sealed interface TravelerRest {
    @JvmInline value class BikeCompanionRestWrapper(val value: BikeCompanionRest) : TravelerRest
    @JvmInline value class DogCompanionRestWrapper(val value: DogCompanionRest) : TravelerRest
    @JvmInline value class HumanCompanionRestWrapper(val value: HumanCompanionRest) : TravelerRest
    @JvmInline value class OneTimeCompanionRestWrapper(val value: OneTimeCompanionRest) : TravelerRest
    @JvmInline value class UserTravelerRestWrapper(val value: UserTravelerRest) : TravelerRest
    /**
     * Stands for any unrecognized "type" string; it keeps none of the received fields and cannot
     * be encoded again.
     */
    object Unknown : TravelerRest
    companion object {
        fun serializer(): KSerializer<TravelerRest> = TravelerRestSerializer
    }
}
