package com.zalririx.sdk.internal.services.tracking.helper

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * Suspending calls around the check-in metrics of a tracker.
 */
internal interface TrackingHelper {

    suspend fun sendTrackerEvents(trackerId: TrackerId)

    suspend fun sendAllTrackerEvents()
}
