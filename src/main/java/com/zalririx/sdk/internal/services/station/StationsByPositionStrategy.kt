/*
 * Requests nearby stations from high-accuracy position events, but only when the device has moved
 * more than 100 from the last triggering position or the last request is older than the request
 * interval. start registers the listener with the position monitor, and stop unregisters it and
 * clears the state, so the first event after a restart always requests. Results go to an optional
 * callback. A failed fetch clears lastPosition and lastRequestTime, so the next event retries at
 * once.
 */
package com.zalririx.sdk.internal.services.station

import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.JourneyEvent
import com.zalririx.sdk.internal.adapters.https.adapters.AdditionalCommunityFlag
import com.zalririx.sdk.internal.adapters.https.adapters.StationApi
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.device.ForegroundChecker
import com.zalririx.sdk.internal.services.position.PositionListener
import com.zalririx.sdk.internal.services.position.PositionMonitor
import com.zalririx.sdk.internal.services.user.CommunityIdsListener
import com.zalririx.sdk.internal.utils.WallClock
import com.zalririx.sdk.internal.utils.durationBetween

internal class StationsByPositionStrategy(
    private val positionMonitor: PositionMonitor,
    private val stationHttpAdapter: StationApi,
    private val foregroundChecker: ForegroundChecker,
    private val wallClock: WallClock,
    private val sdkScope: CoroutineScope,
) : StationStrategy, CommunityIdsListener {

    /**
     * Position of the last event that passed the move-or-stale check, whether or not a request was
     * then made.
     */
    var lastPosition: PositionEvent? = null
    /**
     * While null, results and errors are dropped without notice.
     */
    private var strategiesCallback: StationLookupControl? = null
    /**
     * Set when a request is launched, so staleness is counted from the launch, not the response.
     */
    private var lastRequestTime: Instant? = null
    private var communityFilter = AdditionalCommunityFlag()

    private val positionListener = object : PositionListener {

        override fun onPositionEvent(positionEvent: PositionEvent) {
            // The first event always qualifies because lastPosition is null.
            if (isMovedSignificantly(positionEvent, lastPosition) || isRequestStale()) {
                // Updated before the foreground check, so an event in the background still moves
                // this reference point even though no request is made.
                lastPosition = positionEvent
                Log.d(TAG, "onEvent() stations requested!")
                requestNearbyStations(positionEvent)
            } else {
                Log.d(TAG, "onEvent() NO stations requested!")
            }
        }

        private fun isMovedSignificantly(positionEvent: PositionEvent, lastPosition: PositionEvent?): Boolean =
            lastPosition == null || positionEvent.distanceBetween(lastPosition) > 100

        // With no previous request this is true.
        fun isRequestStale(): Boolean = lastRequestTime?.let { lastTime ->
            wallClock.now().durationBetween(lastTime) > StationStrategy.requestInterval()
        } ?: true

        // Asks the monitor for high-accuracy events for this listener.
        override val accuracyLevel = PositioningAccuracyLevel.HIGH
    }

    fun start() {
        Log.d(TAG, "start")
        positionMonitor.addListener(positionListener)
    }

    fun stop() {
        Log.d(TAG, "stop")
        lastRequestTime = null
        lastPosition = null
        positionMonitor.removeListener(positionListener)
    }

    private fun requestNearbyStations(positionEvent: PositionEvent) {
        // Unlike lastPosition, lastRequestTime is left untouched here, so staleness still counts
        // from the last real request.
        if (!foregroundChecker.isInForeground()) {
            Log.d(TAG, "requestNearbyStations() should not be called when app is in background, request ignored")
            return
        }
        Log.d(TAG, "requestNearbyStations()")
        lastRequestTime = wallClock.now()
        // Requests are not serialized; each qualifying event launches its own coroutine.
        sdkScope.launch {
            when (val result = stationHttpAdapter.fetchStationsByPosition(positionEvent.position, communityFilter)) {
                is Either.Right -> {
                    TimedStationsWithPosition(
                        date = wallClock.now(),
                        stations = result.value,
                        position = positionEvent.position,
                        accuracy = positionEvent.accuracy
                    ).let {
                        strategiesCallback?.onStationsFound(it)
                    }
                }
                is Either.Left -> {
                    Log.d(TAG, "onFailure() Could not fetch nearby stations", result.value.throwable)
                    // Resetting both makes the next position event qualify at once, whatever the
                    // distance or time.
                    lastPosition = null
                    lastRequestTime = null
                    strategiesCallback?.onError(JourneyEvent(result.value.throwable))
                }
            }
        }
    }

    fun setHighAccuracyEnabled(enabled: Boolean) {
        positionMonitor.setHighAccuracyEnabled(enabled)
    }

    fun setStrategiesCallback(strategiesCallback: StationLookupControl?) {
        this.strategiesCallback = strategiesCallback
    }

    override fun setAdditionalCommunityIds(additionalCommunityIds:  List<String>) {
        communityFilter = AdditionalCommunityFlag(hasIds = additionalCommunityIds.isNotEmpty())
    }

    companion object {
        private const val TAG = "StationsByPositionStrategy"
    }
}
