/*
 * Sealed set of travel token variants, each wrapping one concrete token model in a @JvmInline
 * value class, plus the Unknown singleton, so callers can match exhaustively.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Serializable

/**
 * The with argument replaces the generated sealed-class serializer, so TravelTokenRestSerializer
 * alone decides the JSON form of every variant.
 */
@Serializable(with = TravelTokenRestSerializer::class)
sealed interface TravelTokenRest {
        @JvmInline
    value class DynamicDosipasTravelTokenRestWrapper(val value: DynamicDosipasTravelTokenRest) : TravelTokenRest

    @JvmInline
    value class DynamicBobTravelTokenRestWrapper(val value: DynamicBobTravelTokenRest) : TravelTokenRest

    @JvmInline
    value class StaticQrCodeTravelTokenRestWrapper(val value: StaticQrCodeTravelTokenRest) : TravelTokenRest

    @JvmInline
    value class StaticAztecCodeTravelTokenRestWrapper(val value: StaticAztecCodeTravelTokenRest) : TravelTokenRest

    @JvmInline
    value class InvalidTravelTokenRestWrapper(val value: InvalidTravelTokenRest) : TravelTokenRest

    /**
     * Unknown is a variant that carries no token data.
     */
    object Unknown : TravelTokenRest
}
