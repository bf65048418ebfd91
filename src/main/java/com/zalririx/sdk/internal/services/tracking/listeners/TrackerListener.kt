/*
 * Callbacks that pair a state change or an error with the Tracker it concerns. A state change
 * passes the TrackerDataX together with a separate TrackerState.
 */
package com.zalririx.sdk.internal.services.tracking.listeners

import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.ApiException2
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX

internal interface TrackerListener {
    fun onTrackerStateChanged(tracker: Tracker, trackerData: TrackerDataX, trackerState: TrackerState)

    fun onTrackerError(tracker: Tracker, e: ApiException2)

    /**
     * A warning comes without a Tracker, unlike a state change or an error.
     */
    fun onTrackerWarning(trackerWarning: TrackerWarning)
}
