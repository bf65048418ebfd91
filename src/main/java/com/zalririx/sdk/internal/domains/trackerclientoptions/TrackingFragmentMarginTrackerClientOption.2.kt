package com.zalririx.sdk.internal.domains.trackerclientoptions

import kotlin.time.Duration

/**
 * Only in Bibo mode: uses the first margin option present, otherwise the default interval. Outside
 * Bibo mode this is always null.
 */
val Set<TrackerClientOption>.trackingFragmentMargin: Duration?
    get() {
        if (this.shouldRunInBiboMode) {
            return this.filterIsInstance<TrackingFragmentMarginTrackerClientOption>().firstOrNull()?.interval
                ?: TrackingFragmentMarginTrackerClientOption.DEFAULT.interval
        }

        return null
    }
