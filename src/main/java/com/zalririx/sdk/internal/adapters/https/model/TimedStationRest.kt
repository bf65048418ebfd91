package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.TimedStation
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A station of a public transport leg with its scheduled and actual times.
 */
@Serializable
@Keep
internal data class TimedStationRest(
    @Keep override val stationName: String,
    @Keep override val stationId: String,
    @Keep @Contextual override val location: GeoJsonPoint,
    @Keep @Serializable(with = InstantMillisSerializer::class) override val scheduledArriveAt: Instant? = null,
    @Keep @Serializable(with = InstantMillisSerializer::class) override val scheduledDepartAt: Instant? = null,
    @Keep @Serializable(with = InstantMillisSerializer::class) override val arriveAt: Instant? = null,
    @Keep @Serializable(with = InstantMillisSerializer::class) override val departAt: Instant? = null,
) : TimedStation
