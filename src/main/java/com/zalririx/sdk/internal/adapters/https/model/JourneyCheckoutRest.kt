/*
 * Carries a journey checkout received from the server and implements the JourneyCheckout domain
 * interface, so it can be handed out without conversion. The reason uses its own serializer, and
 * both instants use InstantMillisSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable
import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckout
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import com.zalririx.sdk.internal.utils.JourneyCheckoutReasonSerializer

/**
 * No property has a default, so decoding fails if any of the three fields is missing.
 */
@Serializable
@Keep
internal data class JourneyCheckoutRest(
    @Keep
    @Serializable(with = JourneyCheckoutReasonSerializer::class)
    override val reason: JourneyCheckoutReason,

    @Keep
    @Serializable(with = InstantMillisSerializer::class)
    override val timestamp: Instant,

    @Keep
    @Serializable(with = InstantMillisSerializer::class)
    override val trackerClosedAt: Instant,

    ) : JourneyCheckout
