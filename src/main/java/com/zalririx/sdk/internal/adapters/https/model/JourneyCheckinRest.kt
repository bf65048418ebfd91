/*
 * Holds a journey check-in timestamp that is serialized through InstantMillisSerializer. Keep
 * stops code shrinking from removing or renaming the class and its field.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckin
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class JourneyCheckinRest
internal constructor(
    @Keep @Serializable(with = InstantMillisSerializer::class) override val timestamp: Instant,
) : JourneyCheckin
