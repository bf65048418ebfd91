/*
 * Models a non-public-transport leg from the server as both a JourneyLegRest subtype and the
 * JourneyNonPTLeg domain type. Start and end times are decoded with InstantMillisSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.internal.utils.InstantMillisSerializer

/**
 * The serial name and the type getter both come from TYPE, so the wire name and the in-code type
 * stay the same.
 */
@SerialName(JourneyNonPTLegRest.TYPE)
@Serializable
@Keep
internal data class JourneyNonPTLegRest(

    @Keep
    @Serializable(with = InstantMillisSerializer::class)
    override val startTime: Instant,

    @Keep
    @Serializable(with = InstantMillisSerializer::class)
    override val endTime: Instant,

    @Keep
    override val transportType: NonPTTransportType,

    ) : JourneyLegRest(), JourneyNonPTLeg {
    /**
     * This getter has no backing field, so kotlinx serialization neither writes nor reads it.
     */
    override val type: String
        get() = TYPE

    companion object {
        /**
         * Serial name and type discriminator of this leg.
         */
        const val TYPE: String = "NonPT"
    }
}
