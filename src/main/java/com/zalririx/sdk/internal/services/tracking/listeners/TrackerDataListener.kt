/*
 * Callbacks for tracker data: an update may carry any TrackerDataX, including the not-loaded and
 * pre-check-in objects, while an error's TrackerData is nullable.
 */
package com.zalririx.sdk.internal.services.tracking.listeners

import com.zalririx.sdk.internal.ApiException2
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX

internal interface TrackerDataListener {
    fun onTrackerUpdate(source: TrackerDataX)

    fun onTrackerError(trackerData: TrackerData?, error: ApiException2)

    fun onTrackerWarning(warning: TrackerWarning)
}
