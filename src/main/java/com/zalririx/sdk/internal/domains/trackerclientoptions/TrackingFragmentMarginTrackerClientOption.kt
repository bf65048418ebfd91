/*
 * Holds the tracking fragment margin as a millisecond duration option, defaulting to 5 minutes,
 * and exposes the margin an option set yields.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

/**
 * Tracker client option for the tracking fragment margin.
 * The interval of time is represented by [interval].
 */
data class TrackingFragmentMarginTrackerClientOption(
    val interval: Duration
) : TrackerClientOption(OptionName.TRACKING_FRAGMENT_MARGIN) {

    companion object {
        val DEFAULT = TrackingFragmentMarginTrackerClientOption(interval = 5.minutes)
        /**
         * E.g. "trackingFragmentMargin:120000" gives 2 minutes; a value beyond Int range or not
         * numeric gives null.
         */
        fun fromString(trackerClientOptionString: String): TrackingFragmentMarginTrackerClientOption? =
            trackerClientOptionString.split(':', limit = 2)
                .getOrNull(1)
                ?.toIntOrNull()
                ?.milliseconds
                ?.let(::TrackingFragmentMarginTrackerClientOption)
    }

    override fun toString(): String = "$optionName:${interval.inWholeMilliseconds}"
}

/**
 * Null unless shouldRunInBiboMode holds; then the first margin option's interval is used, or the
 * 5-minute default when the set has none.
 */
val Set<TrackerClientOption>.trackingFragmentMargin: Duration?
    get() {
        if (this.shouldRunInBiboMode) {
            return this.filterIsInstance<TrackingFragmentMarginTrackerClientOption>().firstOrNull()?.interval
                ?: TrackingFragmentMarginTrackerClientOption.DEFAULT.interval
        }

        return null
    }
