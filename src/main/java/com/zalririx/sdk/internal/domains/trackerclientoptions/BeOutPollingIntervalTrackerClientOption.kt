/*
 * Tracker client option that holds a polling interval. toString writes it as the option name and
 * whole milliseconds, dropping any sub-millisecond part.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal data class BeOutPollingIntervalTrackerClientOption(
    val beOutPollingInterval: Duration
) : TrackerClientOption(TrackerClientOption.OptionName.BE_OUT_POLLING_INTERVAL) {

    override fun toString(): String {
        return "$optionName:${beOutPollingInterval.inWholeMilliseconds}"
    }

    companion object {
        val DEFAULT_POLL_INTERVAL = SyncIntervalTrackerClientOption.DEFAULT_SYNC_INTERVAL

        fun fromString(trackerClientOptionString: String): BeOutPollingIntervalTrackerClientOption? {
            // Parses the text after the first colon as an Int, so "x:1500" gives 1500 ms. A
            // missing colon, non-numeric text or a value beyond Int range gives null. Zero and
            // negative values are accepted.
            val intervalMillis = trackerClientOptionString.split(':', limit = 2).getOrNull(1)?.toIntOrNull()

            return intervalMillis?.milliseconds?.let { BeOutPollingIntervalTrackerClientOption(it) }
        }
    }
}
