package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

/**
 * Runs one tracker: takes its events, keeps its data and checks it out.
 */
internal interface TrackerStateSource {
    /**
     * How the tracker came to be run.
     */
    enum class Source {
        CHECKED_IN,
        RESUMED,
        CONTINUED,
    }

    fun startTracking(source: Source)

    fun handleEvent(trackingEvent: TrackingEvent)

    fun getTrackerData(): TrackerData

    suspend fun checkoutNow(force: Boolean, reason: CheckoutReason)

    suspend fun checkout(reason: CheckoutReason)

    fun setOnStopCallback(callback: () -> Unit)
}
