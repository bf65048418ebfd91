/*
 * Merges station results from a position strategy and a beacon strategy into snapshots, sends them
 * to registered listeners and reports them as StateEvent.StationsUpdated. Each onStationsFound
 * callback stores its result in lastKnownStations and republishes. stopLookup clears that cache,
 * so a restart begins empty. Lookup starts on the first listener, on a successful enable, or when
 * positioning returns to ENABLED while listeners remain. It stops on the last unregister, on
 * disable, or on a positioning failure. Every start is gated by StationLookupManager.
 */
package com.zalririx.sdk.internal.services.station

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.internal.JourneyEvent
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.position.PositionProviderStatusListener
import com.zalririx.sdk.internal.services.state.StationLookupManager
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent
import com.zalririx.sdk.internal.utils.WallClock

internal class StationProviderImpl(
    override val stationsByPosition: StationsByPositionStrategy,
    override val stationsByBeacon: StationsByBeaconStrategy,
    private val stationLookupInformer: StationLookupManager,
    private val wallClock: WallClock,
    private val stateChangeEventListener: (StateEvent) -> Unit,
) : StationProvider, PositionProviderStatusListener, StationLookupControl {

    private val listeners = ListenerRegistry()

    /**
     * The manager applies or rejects the change first. High accuracy then follows the manager's
     * resulting state rather than the argument, and an error leaves the strategies untouched.
     */
    override fun setStationLookupEnabled(enabled: Boolean): StationLookupManagementError? {
        val err = stationLookupInformer.requestStationLookupEnabled(enabled)
        if (err != null) return err

        stationsByPosition.setHighAccuracyEnabled(stationLookupInformer.isStationLookupEnabled())

        // Disabling reports Disabled explicitly because stopLookup emits no event of its own.
        if (enabled) {
            startLookup()
        } else {
            stateChangeEventListener(StateEvent.StationsUpdated(StationLookupState.Disabled))
            stopLookup()
        }
        return null
    }

    override fun registerStationListener(stationListener: StationListener?) {
        if (stationListener == null) {
            Log.w(TAG, "register() stationListener can't be null, aborting!")
            return
        }

        // The new listener gets the cached snapshot at once. Nothing is sent when the cache is
        // empty.
        sendSnapshot(buildSnapshot(), stationListener)

        listeners.addListener(stationListener)

        // starting only after the first registered callback (the second will receive
        // data through publishSnapshot)
        if (listeners.listenerCount() == 1) {
            startLookup()
        }
    }

    override fun unregisterStationListener(stationListener: StationListener) {
        listeners.removeListener(stationListener)
        // Stopping also drops the cached stations, so a later first listener receives no immediate
        // snapshot.
        if (listeners.isEmpty()) {
            stopLookup()
        }
    }

    override fun onPositionStatusChanged(status: PositionProviderStatus) {
        when (status) {
            // Any loss of positioning stops both strategies, including the beacon strategy, and
            // clears the cache.
            PositionProviderStatus.FAILED,
            PositionProviderStatus.DISABLED,
            PositionProviderStatus.NO_PERMISSION,
            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
            PositionProviderStatus.RESOLUTION_REQUIRED -> {
                stopLookup()
            }

            PositionProviderStatus.ENABLED -> {
                // resume lookup only while there are listeners
                if (!listeners.isEmpty()) {
                    startLookup()
                }
            }
        }
    }

    override fun onError(e: JourneyEvent) {
        // The state machine is told of a ServerFailure before the error is forwarded to each
        // listener.
        stateChangeEventListener(StateEvent.ServerFailure(-1))
        for (l in listeners.snapshot()) {
            l.onError(e)
        }
    }

    /**
     * Shared by the callbacks, buildSnapshot and stopLookup. Each field is replaced as a whole and
     * never merged.
     */
    private val lastKnownStations = LastKnownStations(null, null)
    override fun onStationsFound(stations: TimedStationsWithBeacon) {
        lastKnownStations.byBeacon = stations
        publishSnapshot()
    }

    override fun onStationsFound(stations: TimedStationsWithPosition) {
        lastKnownStations.byPosition = stations
        publishSnapshot()
    }

    /**
     * Beacon results are checked before position results, so a station found by both is attributed
     * to the beacon. No age check applies here, and a null station matches any candidate whose
     * id() is null.
     */
    override fun findCheckInStationSource(station: Station?): CheckInStationSource? {
        lastKnownStations.byBeacon?.let { beaconStations ->
            if (beaconStations.stations.any { candidate -> candidate.id() == station?.id() }) {
                return CheckInStationSource.Beacon(beaconStations.date, beaconStations.beacon)
            }
        }

        lastKnownStations.byPosition?.let { positionStations ->
            if (positionStations.stations.any { candidate -> candidate.id() == station?.id() }) {
                return CheckInStationSource.Position(
                    positionStations.date,
                    positionStations.position,
                    positionStations.accuracy
                )
            }
        }

        return null
    }

    private fun sendSnapshot(
        snapshot: TimedStations?,
        listener: StationListener?
    ) {
        if (snapshot != null && listener != null) {
            listener.onStationsUpdated(snapshot)
        }
    }

    /**
     * Returns null only when both caches are absent. If both exist but are too old, the result is
     * a TimedStations with an empty list. The set drops stations reported by both sources, relying
     * on Station equality.
     */
    private fun buildSnapshot(): TimedStations? {
        if (lastKnownStations.isEmpty()) return null

        val stations = mutableSetOf<Station>()
        stations.addAll(beaconStationsWithinAge(lastKnownStations.byBeacon))
        stations.addAll(positionStationsWithinAge(lastKnownStations.byPosition))
        val stationList = stations.toList()
        val timedStations = TimedStations(wallClock.now(), stationList)
        return timedStations
    }

    /**
     * Results aged maxAge or more are dropped. For example, with a maxAge of 30 s, a result 29 s
     * old passes and one 30 s old yields an empty list.
     */
    private fun beaconStationsWithinAge(stations: TimedStationsWithBeacon?) = stations?.let {
        val age = Duration.between(it.date, wallClock.now())
        if (age < StationStrategyDefaults.maxAge) stations.stations else emptyList()
    } ?: emptyList()

    private fun positionStationsWithinAge(stations: TimedStationsWithPosition?) = stations?.let {
        val age = Duration.between(it.date, wallClock.now())
        if (age < StationStrategyDefaults.maxAge) stations.stations else emptyList()
    } ?: emptyList()

    private fun publishSnapshot() {
        val snapshot = buildSnapshot()
        // The state event goes out before listeners are notified, even when there are no listeners
        // or the snapshot is null.
        stateChangeEventListener(StateEvent.StationsUpdated(snapshot.toStationLookupState()))

        for (l in listeners.snapshot()) {
            sendSnapshot(snapshot, l)
        }
    }

    /**
     * Reports the state of the current snapshot before starting the strategies. Starting is
     * skipped entirely while the manager says lookup is disabled.
     */
    private fun startLookup() {
        if (stationLookupInformer.isStationLookupEnabled()) {
            stateChangeEventListener(StateEvent.StationsUpdated(buildSnapshot().toStationLookupState()))
            stationsByPosition.start()
            stationsByBeacon.start()
        } else {
            stateChangeEventListener(StateEvent.StationsUpdated(StationLookupState.Disabled))
        }
    }

    private fun stopLookup() {
        stationsByPosition.stop()
        stationsByBeacon.stop()

        lastKnownStations.byBeacon = null
        lastKnownStations.byPosition = null
    }

    /**
     * Guards the set with its own lock. snapshot returns a copy, so callbacks run outside the lock
     * and iterate over the copy, not the live set.
     */
    private inner class ListenerRegistry {
        private val listeners = mutableSetOf<StationListener>()
        fun addListener(stationListener: StationListener) {
            synchronized(listeners) {
                listeners.add(stationListener)
            }
        }

        fun removeListener(stationListener: StationListener) {
            synchronized(listeners) {
                listeners.remove(stationListener)
            }
        }

        fun snapshot(): List<StationListener> = synchronized(listeners) {
            listeners.toList()
        }

        fun isEmpty() = synchronized(listeners) {
            listeners.isEmpty()
        }

        fun listenerCount() = synchronized(listeners) {
            listeners.size
        }
    }

    companion object {
        private const val TAG = "StationProviderImpl"

    }
}
