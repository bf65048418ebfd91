/*
 * Turns journey not-ready reasons into resolution objects the caller can invoke, and only
 * TRACKING_ELSEWHERE produces one, a close-tracker resolution. Invoking it launches a coroutine in
 * sdkScope that fetches the current tracker, passes its id to checkTrackerId, asks
 * TrackerActiveMonitor to re-check ownership when that succeeds, and reports the outcome to the
 * listener as a Boolean.
 */
package com.zalririx.sdk.internal.services.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.adapters.EventsHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerCoroutineBridge

import arrow.core.Either
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal

internal class NotReadyResolver(
    private val trackerHttpAdapter: JourneyAdapter,
    private val eventsHttpAdapter: EventsHttpAdapter,
    private val trackerActiveMonitor: TrackerActiveMonitor,
    private val sdkScope: CoroutineScope
) {
    /**
     * Null and unmatched reasons are dropped, so the list can be empty. Each TRACKING_ELSEWHERE
     * entry gets its own callback.
     */
    fun resolveNotReadyReasons(reasons: Set<JourneyTracking.NotReadyReason?>): List<NotReadyResolution> =
        reasons.mapNotNull {
            when (it) {
                JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE -> CloseTrackerResolution(
                    makeCloseTrackerCallback()
                )

                else -> null
            }
        }

    /**
     * Nothing runs until the returned function is called, and each call launches a separate
     * coroutine.
     */
    private fun makeCloseTrackerCallback(): ((Boolean) -> Unit) -> Unit = { callback ->
        sdkScope.launch {
            val trackerIdResult = fetchTrackerId()

            // The when yields the Boolean for the callback: false if fetching the tracker failed,
            // otherwise the isOk of the check.
            when (trackerIdResult) {
                is Either.Right -> trackerIdResult.value.let { trackerId ->
                    val trackerCloseResult = eventsHttpAdapter.checkTrackerId(trackerId)

                    // Re-check tracker ownership only if the request succeeded
                    if (trackerCloseResult.isOk) {
                        // This runs before the callback, so the journey state may already have
                        // changed by the time the listener is notified.
                        trackerActiveMonitor.checkTrackerOwnership()
                    }

                    trackerCloseResult.isOk
                }

                is Either.Left -> false
            }.let {
                callback(it)
            }
        }
    }

    /**
     * Keeps only the tracker's id on success and passes the error value through unchanged.
     */
    private suspend fun fetchTrackerId(): Either<ErrorResponseInternal, TrackerId> =
        TrackerCoroutineBridge.awaitTracker(trackerHttpAdapter)
            .let { trackerResult ->
                when (trackerResult) {
                    is Either.Right -> Either.Right(
                        trackerResult.value.id
                    )

                    is Either.Left -> trackerResult
                }
            }

    private class CloseTrackerResolution(
        private val block: ((Boolean) -> Unit) -> Unit
    ) : NotReadyResolution.CloseTracker() {
        /**
         * A null listener is replaced with a no-op, so block always receives a callback. A (Any?)
         * -> Unit can be passed where (Boolean) -> Unit is expected because function parameter
         * types are contravariant.
         */
        override fun invoke(listener: ((Any?) -> Unit)?) =
            block(listener ?: { _ -> /* ignore result */ })
    }
}
