package com.zalririx.sdk.internal.services.clock

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import kotlinx.serialization.Serializable

/**
 * @param source - source of the timestamp
 * @param time - the timestamp
 */
@Serializable
class ServerClockTime(
    val source: ClockSource2,
    @Serializable(InstantMillisSerializer::class) val time: Instant,
)
