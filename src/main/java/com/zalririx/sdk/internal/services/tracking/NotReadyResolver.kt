package com.zalririx.sdk.internal.services.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.adapters.EventsHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerCoroutineBridge

import httpresult.HttpCallResult

class NotReadyResolver(
    private val trackerHttpAdapter: JourneyAdapter,
    private val eventsHttpAdapter: EventsHttpAdapter,
    private val trackerActiveMonitor: TrackerActiveMonitor,
    private val sdkScope: CoroutineScope
) {
    /**
     * Only TRACKING_ELSEWHERE produces a resolution. Null and all other reasons are dropped, so
     * the list can be empty or shorter than the input set.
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
     * Each call launches a new coroutine on sdkScope and returns at once. The callback runs later,
     * from that coroutine, and gets true only if both fetching the tracker id and checkTrackerId
     * succeed.
     */
    private fun makeCloseTrackerCallback(): ((Boolean) -> Unit) -> Unit = { callback ->
        sdkScope.launch {
            val trackerIdResult = fetchTrackerId()

            when (trackerIdResult) {
                is HttpCallResult.Success -> trackerIdResult.value.let { trackerId ->
                    val trackerCloseResult = eventsHttpAdapter.checkTrackerId(trackerId)

                    // Re-check tracker ownership only if the request succeeded
                    if (trackerCloseResult.isSuccess) {
                        // This call suspends, so the ownership recheck finishes before the
                        // callback fires.
                        trackerActiveMonitor.checkTrackerOwnership()
                    }

                    // The callback follows only this result. Whatever the ownership recheck finds
                    // does not change it.
                    trackerCloseResult
                }

                is HttpCallResult.Failure -> trackerIdResult
            }.let {
                when (it) {
                    is HttpCallResult.Success -> callback(true)
                    is HttpCallResult.Failure -> callback(false)
                }
            }
        }
    }

    private suspend fun fetchTrackerId(): HttpCallResult<TrackerId> =
        TrackerCoroutineBridge.awaitTracker(trackerHttpAdapter)
            .let { trackerResult ->
                when (trackerResult) {
                    is HttpCallResult.Success -> HttpCallResult.Success(
                        TrackerId.create(
                            trackerResult.value.id
                        )
                    )

                    is HttpCallResult.Failure -> trackerResult
                }
            }

    private class CloseTrackerResolution(
        private val block: ((Boolean) -> Unit) -> Unit
    ) : NotReadyResolution.CloseTracker() {
        /**
         * A null listener becomes a no-op, so the close request still runs.
         */
        override fun invoke(listener: ((Boolean) -> Unit)?) =
            block(listener ?: { _ -> /* ignore result */ })
    }
}
