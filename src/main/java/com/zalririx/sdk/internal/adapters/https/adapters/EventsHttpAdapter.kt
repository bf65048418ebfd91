package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.github.michaelbull.result.Result

/**
 * Tracking events of a tracker, sent to the backend in batches.
 */
internal interface EventsHttpAdapter {
    /**
     * Checks the tracker out with the reason that it was closed on another device.
     */
    suspend fun checkTrackerId(trackerId: TrackerId): Result<Unit, ErrorResponseImpl>

    fun sendEvents(trackerId: TrackerId, trackingEvents: List<TrackingEvent>): Result<Unit, ErrorResponseImpl>

    fun sendLateEvents(trackerId: TrackerId, trackingEvents: List<TrackingEvent>): Result<Unit, ErrorResponseImpl>
}
