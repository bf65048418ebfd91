/*
 * Holds the sync interval option, written and parsed as "syncInterval:<ms>", with a companion
 * default of 30 seconds.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

data class SyncIntervalTrackerClientOption(
    val syncInterval: Duration
) : TrackerClientOption(OptionName.SYNC_INTERVAL) {

    companion object {
        var DEFAULT_SYNC_INTERVAL: Duration = 30.seconds

        /**
         * Parsing mirrors toString: "syncInterval:60000" becomes 60 seconds, while text without a
         * colon or a non-Int value gives null.
         */
        fun fromString(trackerClientOptionString: String): SyncIntervalTrackerClientOption? =
            trackerClientOptionString.split(':', limit = 2)
                .getOrNull(1)
                ?.toIntOrNull()
                ?.milliseconds
                ?.let(::SyncIntervalTrackerClientOption)
    }

    override fun toString(): String = "$optionName:${syncInterval.inWholeMilliseconds}"
}
