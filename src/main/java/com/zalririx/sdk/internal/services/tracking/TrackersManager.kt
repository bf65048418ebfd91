/*
 * Contract through which trackers are created from check-in parameters with positions, resumed,
 * fed tracking events and checked out, with the tracking service's notification and a
 * TrackerDataListener supplied separately.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerDataListener

/**
 * Creates, resumes and checks out trackers, running each in the tracking service.
 */
internal interface TrackersManager {
    fun createTracker(checkInParams: CheckInParamsWithPositions)

    fun setServiceNotification(notification: Notification)

    fun setTrackerListener(listener: TrackerDataListener)

    /**
     * Both checkout methods accept nullable tracker data; checkoutByUser carries a force flag, and
     * checkoutWithReason carries a CheckoutReason instead.
     */
    fun checkoutByUser(trackerData: TrackerData?, force: Boolean)

    fun checkoutWithReason(localTracker: TrackerData?, checkOutReason: CheckoutReason)

    fun resume()

    fun onEvent(trackingEvent: TrackingEvent)
}
