package com.zalririx.sdk.internal.adapters.sqlite

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

/**
 * The trackers stored on this device.
 */
internal interface TrackerSqliteAdapter {
    fun getTrackers(): Set<TrackerData>

    /**
     * Returns the row id of the stored tracker.
     */
    fun insertTracker(tracker: TrackerData): Long

    fun deleteTracker(trackerData: TrackerData)
}
