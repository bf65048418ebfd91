/*
 * Reads a JourneyCheckoutReason from its wire string and works in one direction only: decoding
 * maps each known string to a constant, while encoding always fails.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JourneyCheckoutReasonSerializer : KSerializer<JourneyCheckoutReason> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("JourneyCheckoutReason", PrimitiveKind.STRING)

    /**
     * error() throws IllegalStateException on every call, so a model using this serializer can be
     * decoded but never encoded.
     */
    override fun serialize(encoder: Encoder, value: JourneyCheckoutReason): Nothing {
        error("Not supposed to be serialized")
    }

    /**
     * Any string outside the five listed, including values the server adds later, yields UNKNOWN
     * instead of failing the whole decode.
     */
    override fun deserialize(decoder: Decoder): JourneyCheckoutReason {
        // Matching is exact and case-sensitive, so "DravaTra" maps to UNKNOWN.
        return when (decoder.decodeString()) {
            "dravaTra" -> JourneyCheckoutReason.TRACKING_IDLE
            "backendAutoClose" -> JourneyCheckoutReason.BACKEND_AUTO_CLOSE
            "backendZombieClose" -> JourneyCheckoutReason.BACKEND_ZOMBIE_CLOSE
            "beOut" -> JourneyCheckoutReason.BE_OUT
            "userAction" -> JourneyCheckoutReason.USER_ACTION
            else -> JourneyCheckoutReason.UNKNOWN
        }
    }

}
