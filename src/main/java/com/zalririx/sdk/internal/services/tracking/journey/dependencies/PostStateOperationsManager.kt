/*
 * Performs the side effects around journey state transitions. It registers and unregisters the
 * listeners held in journeyContext, triggers compatibility checks, chooses the state at
 * pre-check-in, and schedules a one-shot check-out through dravaTraTicker. Position and station
 * registration are guarded by flags in journeyContext, so repeated calls add or remove a listener
 * once. The other unregister calls go through whenever a listener is set. State decisions go to
 * journeyStateManager and station lists go to stateChangeEventListener.
 * scheduleCheckoutTrackerTask and removeCheckoutTrackerTask act on the same ticker.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.DravaTraReason
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.services.scheduling.Ticker
import com.zalririx.sdk.internal.services.station.StationMapper
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.addDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import java.util.EnumSet

internal class PostStateOperationsManager(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val dravaTraTicker: Ticker,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val stateChangeEventListener: (event: StateEvent) -> Unit
) {

    private val positionMonitorRegistry = journeyContext.positionMonitor
    private val compatibilityChecker = journeyContext.compatibilityChecker
    private val stationProviderRegistry = journeyContext.stationProvider

    /**
     * Runs when the scheduled tick arrives. It closes the tracker with TRACKING_IDLE only if the
     * state value is still 11 at that moment.
     */
    private val checkOutTrackerRunnable: () -> Unit = {
        val tag = "JourneyTracking#PostStateOperationsManager#checkOutTrackerRunnable"
        try {
            Log.d(tag, "TrackerState: ${journeyContext.tracker.trackerState.name} to do closing()")
            // tracking idle
            if (journeyStateManager.getCurrentState().value == 11) {
                journeyContext.tracker.close(CheckoutReason.TRACKING_IDLE)
            }
        } catch (e: Exception) {
            Log.e(tag, "TrackerState: ${journeyContext.tracker.trackerState.name}", e)
            e.printStackTrace()
        }
    }

    fun ensureCompatibility(set: EnumSet<NotReadyReason>) {
        // The check is skipped only when compatibility is already LATEST. handlePreCheckIn and the
        // position listener read the result later through compatibility.
        if (compatibilityChecker.compatibility != CompatibilityRest.LATEST) {
            compatibilityChecker.checkCompatibility()
        }
    }

    fun registerStationProvider() {
        val stationListener = journeyContext.stationListener
        Log.d("JourneyTracking#PostStateOperationsManager", "registerStationProvider: $stationListener")

        if (stationListener != null) {
            // Only the first call after a reset registers the listener. unregisterStationProvider
            // sets the flag back to false.
            if (journeyContext.isStationProviderRegistered.compareAndSet(false, true)) {
                stationProviderRegistry.registerStationListener(stationListener)
            }
        }
    }

    fun handlePreCheckIn() {
        val tracker = journeyContext.tracker
        // Tracker data is set before the state is chosen below.
        tracker.setTrackerData(TrackerDataPreCheckIn)

        val compatibilityNotReadyReason = compatibilityChecker.compatibility.toNotReadyReason()
        val stationsAtInitialPosition = journeyContext.activeStations()

        // Stations are published before the state is chosen, including when the list is still
        // null.
        stateChangeEventListener.invoke(
            StateEvent.StationsUpdated(StationMapper.mapStations(stationsAtInitialPosition))
        )

        // Precedence is compatibility, then loading, then no nearby station. For example, a
        // compatibility reason together with an empty station list sets not-ready with only the
        // compatibility reason.
        if (compatibilityNotReadyReason != null) {
            journeyStateManager.setStateToNotReadyWithReason(compatibilityNotReadyReason)
        } else if (stationsAtInitialPosition == null) {
            journeyStateManager.setStateToNotReadyWithReason(NotReadyReason.LOADING_STATIONS)
        } else if (stationsAtInitialPosition.hasNoStations()) {
            journeyStateManager.setStateToNotReadyWithReason(NotReadyReason.NO_NEARBY_STATION)
        } else {
            journeyStateManager.requestReadyState()
        }
    }

    fun registerPositionMonitor() {
        val positionListener = journeyContext.positionListener
        Log.d("JourneyTracking#PostStateOperationsManager", "registerPositionMonitor: $positionListener")
        if (positionListener != null) {
            // Guarded like station registration, so repeated calls add the listener once until
            // unregisterPositionMonitor resets the flag.
            if (journeyContext.isPositionMonitorRegistered.compareAndSet(false, true)) {
                positionMonitorRegistry.addListener(positionListener)
            }
        }
    }

    fun removeCheckoutTrackerTask() {
        Log.d("JourneyTracking#PostStateOperationsManager", "removeCheckoutTrackerTask()")
        // Cancels the ticker that scheduleCheckoutTrackerTask schedules on.
        dravaTraTicker.cancel()
    }

    fun scheduleCheckoutTrackerTask(delay: Duration) {
        Log.d("JourneyTracking#PostStateOperationsManager", "scheduleCheckoutTrackerTask()")
        // A delay of zero or less schedules nothing, so no check-out runs.
        if (delay.toMillis() <= 0) {
            Log.d("JourneyTracking#PostStateOperationsManager", "scheduleCheckoutTrackerTask - delay is non-positive. Skipping scheduling.")
        } else {
            sdkScope.launch(dispatcherProvider.default()) {
                // The tick is scheduled at the ticker's own current time plus the delay, not the
                // wall clock.
                dravaTraTicker.schedule(dravaTraTicker.now().addDuration(delay))
                // take(1) runs the task on the first tick only. Collection then ends and the
                // coroutine completes.
                dravaTraTicker.ticks().take(1).onEach {
                    Log.d("JourneyTracking#PostStateOperationsManager", "scheduleCheckoutTrackerTask - going to run task")
                    checkOutTrackerRunnable.invoke()
                    Log.d("JourneyTracking#PostStateOperationsManager", "scheduleCheckoutTrackerTask - task has run")
                }.collect()
            }
        }
    }

    fun unregisterClockInfoMonitor() {
        val clockInfoListener = journeyContext.clockInfoListener
        Log.d("JourneyTracking#PostStateOperationsManager", "unregisterClockInfoMonitor: $clockInfoListener")

        // Unlike position and station, there is no flag here. Each call with a non-null listener
        // calls removeListener, and the listener stays stored in journeyContext.
        if (clockInfoListener != null) {
            journeyContext.clockInfoMonitor.removeListener(clockInfoListener)
        }
    }

    fun unregisterConnectivityMonitor() {
        val connectivityListener = journeyContext.connectivityListener
        Log.d("JourneyTracking#PostStateOperationsManager", "unregisterConnectivityMonitor: $connectivityListener")

        if (connectivityListener != null) {
            journeyContext.connectivityMonitor.unregister(connectivityListener)
        }
    }

    fun unregisterLifeCycleMonitor() {
        val lifeCycleListener = journeyContext.lifeCycleListener
        Log.d("JourneyTracking#PostStateOperationsManager", "unregisterLifeCycleMonitor: $lifeCycleListener")

        if (lifeCycleListener != null) {
            journeyContext.lifeCycleMonitor.unregister(lifeCycleListener)
        }
    }

    fun unregisterPositionMonitor() {
        val positionMonitor = journeyContext.positionListener
        Log.d("JourneyTracking#PostStateOperationsManager", "unregisterPositionMonitor: $positionMonitor")
        if (positionMonitor != null) {
            // Removes the listener only if it is currently flagged as registered, then clears the
            // flag so registerPositionMonitor can add it again.
            if (journeyContext.isPositionMonitorRegistered.compareAndSet(true, false)) {
                positionMonitorRegistry.removeListener(positionMonitor)
            }
        }
    }

    fun unregisterPowerMonitor() {
        val flightModeListener = journeyContext.powerEventListener
        Log.d("JourneyTracking#PostStateOperationsManager", "unregisterPowerMonitor: $flightModeListener")

        // There is no registration flag, so each call with a non-null listener unregisters it.
        if (flightModeListener != null) {
            journeyContext.powerMonitor.unregister(flightModeListener)
        }
    }

    fun unregisterStationProvider() {
        val stationListener = journeyContext.stationListener
        Log.d("JourneyTracking#PostStateOperationsManager", "unregisterStationProvider: $stationListener")
        if (stationListener != null) {
            // Unregisters only when the flag shows a registration, so a second call does nothing.
            if (journeyContext.isStationProviderRegistered.compareAndSet(true, false)) {
                stationProviderRegistry.unregisterStationListener(stationListener)
            }
        }
    }
}
