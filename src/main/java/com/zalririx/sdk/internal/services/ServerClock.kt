package com.zalririx.sdk.internal.services

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.clock.ServerClockTime

/**
 * The backend's time, kept as an offset to the device's elapsed real time once synchronised.
 */
interface ServerClock {
    fun currentTime(): ServerClockTime

    fun isSynchronized(): Boolean

    fun toServerTime(elapsedRealtimeMs: Duration): ServerClockTime

    fun isOutOfSync(timeToCompare: Instant): Boolean

    fun getOffset(): Duration

    fun requestServerTime()

    companion object {
        /**
         * A server time further than this from the clock counts as out of sync.
         */
        fun outOfSyncThreshold(): Duration = Duration.ofMillis(10_000L)
    }
}
