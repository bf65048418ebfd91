package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

/**
 * The user's tracker: the active one, and a new one made by checking in.
 */
internal interface JourneyAdapter {
    fun getActiveTracker(trackerCallback: HttpCallback<TrackerDataRest>)

    fun postCheckIn(checkInParams: CheckInParamsWithPositions, callback: HttpCallback<TrackerDataRest>)
}
