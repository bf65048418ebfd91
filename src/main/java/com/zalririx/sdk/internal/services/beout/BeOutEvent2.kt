package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

/**
 * Told of every journey state change, for be-out to follow the tracker.
 */
internal fun interface BeOutEvent2 {
    fun onStateChanged(state: JourneyStateWithTracker)
}
