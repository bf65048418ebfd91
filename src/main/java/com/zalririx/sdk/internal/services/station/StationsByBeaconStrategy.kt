/*
 * Fetches a station lookup configuration, then filters a shared beacon stream down to the
 * configured UUIDs and turns each scan made in the foreground into stations handed to the lookup
 * callback. A scan whose beacon identity matches the cached result reuses those stations.
 * Otherwise a network request is made only when there is no cached result or it is older than the
 * request interval, and an atomic flag allows one request at a time. The fields lastBeacon,
 * lastResult and generation are read and written under synchronized(this). setStrategiesCallback
 * must run before the first scan arrives, because the callback field is lateinit.
 */
package com.zalririx.sdk.internal.services.station

import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import android.util.Log
import com.zalririx.sdk.internal.JourneyEvent
import com.zalririx.sdk.internal.adapters.https.adapters.AdditionalCommunityFlag
import com.zalririx.sdk.internal.adapters.https.adapters.StationApi
import com.zalririx.sdk.internal.services.beacons.Beacon
import com.zalririx.sdk.internal.services.device.ForegroundChecker
import com.zalririx.sdk.internal.services.user.CommunityIdsListener
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.WallClock
import com.zalririx.sdk.internal.utils.durationBetween
import java.util.concurrent.atomic.AtomicBoolean

internal class StationsByBeaconStrategy(
    private val beaconFlow: SharedFlow<Beacon>,
    private val stationHttpAdapter: StationApi,
    private val foregroundChecker: ForegroundChecker,
    private val wallClock: WallClock,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) : StationStrategy, CommunityIdsListener {

    /**
     * Holds the coroutine that fetches the configuration and then collects beacons; cancelling it
     * ends the beacon collection.
     */
    private var lookupJob: Job? = null
    /**
     * Reading this before setStrategiesCallback throws UninitializedPropertyAccessException.
     */
    private lateinit var strategiesCallback: StationLookupControl
    private var lastBeacon: Beacon? = null
    /**
     * The last fetched stations with their beacon and date; null means the next scan that gets
     * past the cache check always requests.
     */
    private var lastResult: TimedStationsWithBeacon? = null
    /**
     * True from a successful compareAndSet until the launched request has finished.
     */
    private val requestInProgress = AtomicBoolean(false)
    /**
     * Replaced by setAdditionalCommunityIds and read when each request is launched.
     */
    private var communityFilter = AdditionalCommunityFlag()
    // Incremented by stop(); a response from an earlier generation does not write the cache.
    private var generation = 0


    /**
     * Returns at once; the configuration fetch and beacon collection run in the launched job.
     */
    fun start() {
        Log.d(TAG, "start")
        fetchStationLookupConfigurationAndStartLookup()
    }

    fun stop() {
        Log.d(TAG, "stop")
        synchronized(this) {
            // Bumped under the same lock that requestNearbyStations uses to capture it, so a
            // response to a request launched before this stop sees a mismatch.
            generation++
            lastBeacon = null
            lastResult = null
        }
        lookupJob?.cancel()
        lookupJob = null
    }

    @SuppressWarnings("MaxLineLength")
    private fun fetchStationLookupConfigurationAndStartLookup() {
        Log.d(TAG, "fetchStationLookupConfigurationAndStartLookup()")
        // collect() suspends for as long as the beacon flow keeps emitting, so this job lives
        // until it is cancelled.
        lookupJob = sdkScope.launch(dispatcherProvider.default()) {
            stationHttpAdapter.fetchStationLookupConfiguration().let { result ->
                if (result.isRight()) {
                    // A null or empty UUID list skips collection, so the job ends and no scans are
                    // processed.
                    val beaconUuids = (result as Either.Right).value.beaconUuids?.takeUnless { it.isEmpty() }
                    if (beaconUuids != null) {
                        val filter = BeaconFilterFlow(
                            upstream = beaconFlow,
                            uuids = beaconUuids.map { it.toString() }
                        )
                        filter.onEach { onBeaconScan(it) }
                            .collect()
                    }
                } else {
                    // Only logs; there is no retry until start is called again.
                    Log.w(TAG, "fetchStationLookupConfiguration() failed: ${(result as Either.Left).value}")
                }
            }
        }
    }

    fun onBeaconScan(beacon: Beacon) {
        // Background scans are dropped before the cache is checked, so they neither reuse nor
        // renew it.
        if (!foregroundChecker.isInForeground()) {
            Log.d(TAG, "requestNearbyStations() should not be called when app is in background, request ignored")
            return
        }
        Log.d(TAG, "Got beacon scan event $beacon")
        // A scan that matches the cached result's beacon identity reuses the cached stations
        // without a network call. Renewing the cached date keeps shouldRequestStations false while
        // that beacon stays in range.
        val cached = synchronized(this) {
            lastResult
                ?.takeIf { beacon.matchesIdentity(it.beacon) }
                ?.also { last ->
                    lastBeacon = beacon
                    lastResult = last.withDate(wallClock.now())
                }
        }
        if (cached != null) {
            return strategiesCallback.onStationsFound(cached)
        }
        // When the cache missed and the cached result is still younger than the interval, a scan
        // of a different beacon gets no stations.
        if (!synchronized(this) { shouldRequestStations() }) {
            Log.d(TAG, "onEvent() NO stations requested!")
            return
        }

        requestNearbyStations(beacon)
    }

    private fun requestNearbyStations(beacon: Beacon) {
        // A concurrent scan that finds the flag set is dropped, not queued.
        if (requestInProgress.compareAndSet(false, true)) {
            Log.d(TAG, "requestNearbyStations()")
            // Records the beacon and captures the generation in one locked step.
            val requestGeneration = synchronized(this) {
                lastBeacon = beacon
                generation
            }
            sdkScope.launch {
                when (val result = stationHttpAdapter.fetchStationsByBeacon(beacon.uuid, beacon.major, beacon.minor,
                    communityFilter)
                ) {
                    is Either.Right -> {
                        TimedStationsWithBeacon(
                            date = wallClock.now(), stations = result.value, beacon = beacon
                        ).let {
                            synchronized(this@StationsByBeaconStrategy) {
                                // After a stop the stale result is not cached, but it is still
                                // handed to the callback below.
                                if (requestGeneration == generation) lastResult = it
                            }
                            strategiesCallback.onStationsFound(it)
                        }
                    }
                    is Either.Left -> {
                        // The cache is left unchanged on error, so shouldRequestStations gives the
                        // same answer on the next scan.
                        strategiesCallback.onError(JourneyEvent(result.value.throwable))
                    }
                }
                // Cleared after either branch so the next scan can start a request.
                requestInProgress.set(false)
            }
        } else {
            Log.d(TAG, "requestNearbyStations() already in progress, will return")
        }
    }

    /**
     * Callers hold the lock; with no cached result this is true.
     */
    private fun shouldRequestStations(): Boolean = lastResult?.let { last ->
        wallClock.now().durationBetween(last.date) > StationStrategy.requestInterval()
    } ?: true

    fun setStrategiesCallback(strategiesCallback: StationLookupControl) {
        this.strategiesCallback = strategiesCallback
    }

    override fun setAdditionalCommunityIds(additionalCommunityIds:  List<String>) {
        // Only whether the list is non-empty is kept; the IDs themselves are not stored.
        communityFilter = AdditionalCommunityFlag(hasIds = additionalCommunityIds.isNotEmpty())
    }

    // Passes on only the beacons whose UUID is in the given list.
    private class BeaconFilterFlow(
        private val upstream: Flow<Beacon>,
        private val uuids: List<String>
    ) : Flow<Beacon> {

        /**
         * Wraps the downstream collector so that filtering happens as each upstream value is
         * emitted.
         */
        override suspend fun collect(collector: FlowCollector<Beacon>) {
            upstream.collect(BeaconFilterCollector(collector, uuids = uuids))
        }

        class BeaconFilterCollector(
            private val collector: FlowCollector<Beacon>,
            private val uuids: List<String>
        ): FlowCollector<Beacon> {
            override suspend fun emit(value: Beacon) {
                // Exact string match against the UUIDs converted to strings when the filter was
                // built.
                if (uuids.contains(value.uuid)) {
                    collector.emit(value)
                }
            }
        }
    }

    companion object {
        private const val TAG = "StationsByBeaconStrategy"
    }
}
