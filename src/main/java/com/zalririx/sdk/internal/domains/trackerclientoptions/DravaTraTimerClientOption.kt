/*
 * Wraps a tracking idle timer Duration as a tracker client option that is written to and read from
 * a string whose part after the colon is whole milliseconds.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal data class DravaTraTimerClientOption(val dravaTraTimer: Duration) :
    TrackerClientOption(TrackerClientOption.OptionName.TRACKING_IDLE_TIMER) {

    override fun toString(): String {
        return "$optionName:${dravaTraTimer.inWholeMilliseconds}"
    }

    companion object {
        const val TAG = "DravaTraTimerClientOption"
        val DEFAULT_TRACKING_IDLE_TIMER: Duration = 180.toDuration(DurationUnit.SECONDS)

        fun fromString(trackerClientOptionString: String): DravaTraTimerClientOption? {
            // Parses the text after the first colon as base-10 Int milliseconds, so "a:1500" gives
            // 1500 ms; a missing colon or a non-Int value returns null.
            trackerClientOptionString.split(":", limit = 2).getOrNull(1)?.toIntOrNull(radix = 10)
                ?.also { dravaTraTimerMs ->
                    return DravaTraTimerClientOption(dravaTraTimerMs.toDuration(DurationUnit.MILLISECONDS))
                }
            return null
        }
    }
}
