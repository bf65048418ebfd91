/*
 * Holds a heartbeat interval option written as "heartbeatInterval:<ms>" and resolves the effective
 * interval from an option set.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

data class HeartbeatIntervalClientOption(
    val heartbeatInterval: Duration
) : TrackerClientOption(OptionName.HEARTBEAT_INTERVAL) {

    companion object {
        val defaultInterval: Duration = 30.seconds

        /**
         * Splits at the first colon only, so "heartbeatInterval:1500" gives 1500 ms; no colon or a
         * non-Int value yields null.
         */
        fun fromString(trackerClientOptionString: String): HeartbeatIntervalClientOption? =
            trackerClientOptionString.split(":", limit = 2).getOrNull(1)
                ?.toIntOrNull()
                ?.milliseconds
                ?.let(::HeartbeatIntervalClientOption)
    }

    override fun toString(): String = "$optionName:${heartbeatInterval.inWholeMilliseconds}"
}

/**
 * Zero or several heartbeat options both fall back to the 30-second default.
 */
val Set<TrackerClientOption>.heartbeatInterval
    get() = filterIsInstance<HeartbeatIntervalClientOption>()
        .singleOrNull()?.heartbeatInterval ?: HeartbeatIntervalClientOption.defaultInterval
