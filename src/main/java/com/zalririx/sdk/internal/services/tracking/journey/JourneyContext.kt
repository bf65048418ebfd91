package com.zalririx.sdk.internal.services.tracking.journey

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.clock.ClockInfoMonitor
import com.zalririx.sdk.internal.services.compatibility.CompatibilityChecker
import com.zalririx.sdk.internal.services.connectivity.ClockInfoListener
import com.zalririx.sdk.internal.services.connectivity.ConnectivityListener
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor
import com.zalririx.sdk.internal.services.device.LifeCycleListener
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor
import com.zalririx.sdk.internal.services.device.PowerStateMonitor
import com.zalririx.sdk.internal.services.device.DravaTraMonitor
import com.zalririx.sdk.internal.services.position.PositionMonitor
import com.zalririx.sdk.internal.services.station.StationListener
import com.zalririx.sdk.internal.services.station.StationProvider
import com.zalririx.sdk.internal.services.station.TimedStations
import com.zalririx.sdk.internal.services.tracking.TrackerImpl
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyPositionListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyTrackerListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.PostStateOperationsManager
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.SaveModePowerEventListener
import com.zalririx.sdk.internal.utils.WallClock

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Container for journey-related services and mutable components.
 * 
 * This serves as the central registry for all components that participate in
 * journey management, providing:
 *
 * - Centralized access to core services (WallClock, TrackerImpl, monitors, etc.)
 * - Mutable journey components (listeners, station data)
 * - A consistent way to pass multiple dependencies around
 *
 * The context is mutated as new information about the journey is received
 * (e.g., updated authorization state, station data).
 *
 * It is passed to other journey components so they can:
 * 
 * - Read the latest state without extra method parameters
 * - Store their listeners or mutable data in the context
 * - Make decisions based on shared resources and current state
 */
@Suppress("LongParameterList")
internal class JourneyContext(
    private val wallClock: WallClock,
    val tracker: TrackerImpl,
    val stationProvider: StationProvider,
    val positionMonitor: PositionMonitor,
    val connectivityMonitor: ConnectivityMonitor,
    val lifeCycleMonitor: LifeCycleMonitor,
    val powerMonitor: PowerStateMonitor,
    val dravaTraMonitor: DravaTraMonitor,
    val clockInfoMonitor: ClockInfoMonitor,
    val compatibilityChecker: CompatibilityChecker,
    val serverClock: ServerClock,
    var authState: AuthState,
) {

    /**
     * Only registerPositionListener can set this, so other components can read the listener but
     * cannot replace it.
     */
    var positionListener: JourneyPositionListener? = null
        private set

    var connectivityListener: ConnectivityListener? = null

    var powerEventListener: SaveModePowerEventListener? = null

    var stationListener: StationListener? = null

    var trackerListener: JourneyTrackerListener? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var postStateOperationsManager: PostStateOperationsManager

    var listener: JourneyTracking.Listener? = null

    var timedStations: TimedStations? = null

    var lifeCycleListener: LifeCycleListener? = null

    var clockInfoListener: ClockInfoListener? = null

    var positionProviderStatus: PositionProviderStatus = PositionProviderStatus.DISABLED

    /**
     * AtomicBoolean lets callers on different threads test and flip these flags with compareAndSet
     * without extra locking.
     */
    val checkInPending = AtomicBoolean(false)

    val checkOutPending = AtomicBoolean(false)

    val isPositionMonitorRegistered = AtomicBoolean(false)

    val isStationProviderRegistered = AtomicBoolean(false)

    fun registerPositionListener(positionListener: JourneyPositionListener) {
        this.positionListener = positionListener
    }

    fun resetStations() {
        timedStations = null
    }

    /**
     * Cached stations are returned only while fresh. An expired entry is cleared here, so later
     * callers also get null until new stations are stored.
     */
    fun activeStations(): TimedStations? {
        if (stationsExpired()) {
            timedStations = null
        }
        return timedStations
    }

    /**
     * A missing entry counts as expired. Age is measured on the wall clock, not the server clock.
     * For example, stations dated 10 000 ms are expired once now reaches 40 000 ms, because 30 000
     * >= 30 000.
     */
    private fun stationsExpired(): Boolean {
        val stations = timedStations ?: return true
        val now = wallClock.now().toEpochMilli()
        return now - stations.date.toEpochMilli() >= STATIONS_MAX_AGE.toMillis()
    }

    companion object {
        /**
         * 30 000 ms is 30 seconds. The check uses >=, so an entry exactly this old is already
         * stale.
         */
        private val STATIONS_MAX_AGE: Duration = Duration.ofMillis(30000)
    }
}
