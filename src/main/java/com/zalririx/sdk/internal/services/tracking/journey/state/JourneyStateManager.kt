/*
 * Owns the current journey state and applies every transition between states. Each public request
 * checks the current state's numeric value. It then either applies a new state from the factory,
 * sometimes after starting or stopping flushing or handing a check-in to the tracker, or leaves
 * the state unchanged, usually logging an invalid transition. applyState holds one lock while it
 * records the state, publishes it to the state holder, queues the app notification on a
 * one-at-a-time dispatcher, tells registered StateListeners and runs the new state's entry
 * operations.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.util.Log
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.state.StationLookupManager
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.flushing.FlushingScheduler
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.red
import java.util.EnumSet

internal class JourneyStateManager(
    private val journeyContext: JourneyContext,
    private val journeyStateFactory: JourneyStateFactory,
    private val flushingScheduler: FlushingScheduler,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val stationLookupInformer: StationLookupManager,
    private val journeyStateInformer: JourneyStateHolder,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * Off by default; logTransition prints nothing while this is false.
     */
    private var loggingEnabled = false
    /**
     * Because this is a set, adding the same listener twice keeps one entry. It is guarded by its
     * own monitor, separate from lock.
     */
    private val listeners = mutableSetOf<StateListener>()
    /**
     * Guards each whole transition in applyState; notification coroutines briefly take it too, to
     * wait until that transition has finished.
     */
    private val lock = Any()
    // listeners are told the states one at a time, in the order applied: a state applied inside another's entry (the closed
    // journey's next ready state) was told first from the shared pool's newest-first slot, and the app kept the closed one
    private val notifications = dispatcherProvider.default().limitedParallelism(1)
    // Transitions below are selected by the numeric value of the current state
    private var currentState: JourneyState2 =
        journeyStateFactory.createSyncState()
            /**
             * Only applyState replaces this. This class calls enter only from applyState, so the
             * initial SYNC state's entry work is not run here.
             */
            private set

    /**
     * Called synchronously inside applyState with the holder's new snapshot, before the new
     * state's entry operations run.
     */
    fun interface StateListener {
        fun onStateChanged(state: JourneyStateWithTracker)
    }

    /**
     * Re-sends the app notification on the serial dispatcher. currentState is read when the
     * coroutine runs, so a transition applied in the meantime is the one reported.
     */
    fun notifyCurrentState(){
        sdkScope.launch (notifications){
            currentState.notifyListener(journeyContext)
        }
    }

    /**
     * Returns false whenever the context tracker has no id, since the argument cannot be null.
     */
    fun isCurrentTracker(trackerId: TrackerId): Boolean {
        return trackerId == journeyContext.tracker.trackerId
    }

    fun getCurrentState(): JourneyState2 {
        return currentState
    }

    /**
     * Runs before currentState is replaced, so prev is the outgoing state. Values 2, 13 and 11 are
     * cast to the types that expose reasons. For example, a NOT_READY with two reasons ends the
     * line with both joined inside brackets, separated by ", ".
     */
    private fun logTransition(nextState: JourneyState2) {
        if (loggingEnabled) {
            val prev = currentState.name
            val next = nextState.name
            val extraInfo = when (nextState.value) {
                2 -> (nextState as NotReadyState).reasons.joinToString(
                    prefix = "[",
                    postfix = "]"
                )
                13 -> (nextState as CheckingOutState).reasons.joinToString(
                    prefix = "[",
                    postfix = "]"
                )
                11 -> (nextState as DravaTraState).getReasons().joinToString(
                    prefix = "[",
                    postfix = "]"
                )
                else -> ""
            }
            Log.d("JourneyStateManager.applyStateAndNotify() ", "From: $prev To: $next $extraInfo".red())
        }
    }

    fun addListener(listener: StateListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    /**
     * The steps run in this order under lock: log, replace currentState, publish a snapshot to the
     * holder, queue the app notification, call the StateListeners, then enter the new state. The
     * lock is held until enter returns, so the queued notification cannot reach the app before the
     * entry work. JVM monitors are reentrant, so any applyState reached from inside enter on the
     * same thread nests within this block.
     */
    private fun applyState(newState: JourneyState2) {
        synchronized(lock) {
            Log.d(TAG, "Apply new SDK state: ${newState::class.simpleName}")
            logTransition(newState)
            currentState = newState
            journeyStateInformer.journeyState =
                JourneyStateWithTracker.create(currentState, journeyContext.tracker)
            sdkScope.launch(notifications) {
                // told once the state is applied, its entry included: a closed journey has let its tracker go by then (its
                // journey could be watched while the tracker still read as the current one)
                synchronized(lock) {}
                newState.notifyListener(journeyContext)
            }
            // The set is copied under the listeners monitor and called outside it, so a callback
            // may add listeners without touching the set being iterated.
            synchronized(listeners) { listeners.toList() }.forEach {
                it.onStateChanged(journeyStateInformer.journeyState)
            }
            currentState.enter(journeyContext)
        }
    }

    /**
     * Allowed from values 1, 5 and 11. From 1 or 5, flushing starts first, which requires
     * tracker.trackerId to be non-null. From 11, the move is refused while the last power event
     * reports saving mode. With no power listener or no event yet, it goes through.
     */
    fun setStateToTracking(tracker: Tracker) {
        when (currentState.value) {
            1, 5 -> {
                flushingScheduler.startFlushing(tracker.trackerId!!)
                applyState(journeyStateFactory.createTrackingState())
            }
            11 -> {
                val powerEvent = journeyContext.powerEventListener?.getLastPowerEvent()
                if (powerEvent != null && powerEvent.savingMode) {
                    Log.i(
                        TAG,
                        "Do not set state back to tracking because power saving is still active"
                    )
                    return
                }
                applyState(journeyStateFactory.createTrackingState())
            }
            else -> {
                Log.e(
                    TAG,
                    "#setStateToTracking() Invalid transition from: ${currentState.name} to: TRACKING"
                )
            }
        }
    }

    /**
     * Wraps the single reason in an EnumSet; the same transition rules as requestNotReadyState
     * apply.
     */
    fun setStateToNotReadyWithReason(first: JourneyTracking.NotReadyReason) {
        val reasonsSet = EnumSet.of(first)
        requestNotReadyState(reasonsSet)
    }

    /**
     * Allowed from 1, 3, 5, 19 and from NOT_READY itself. Within NOT_READY the state is re-applied
     * only when the reason set differs. Current {A, B} with request {B, A} is skipped. A request
     * of {A} replaces it because containsAll fails, and {A, B, C} replaces it because the sizes 3
     * and 2 differ.
     */
    fun requestNotReadyState(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
        Log.d(TAG, "requestNotReadyState() current: ${currentState.name}")
        when (currentState.value) {
            1, 3, 5, 19 -> {
                applyState(journeyStateFactory.createNotReadyState(reasons))
            }
            2 -> {
                val currentReasons = (currentState as NotReadyState).reasons
                if (reasons.containsAll(currentReasons) && currentReasons.size == reasons.size) {
                    // skip state transition - states are identical
                } else {
                    applyState(journeyStateFactory.createNotReadyState(reasons))
                }
            }
            else -> {
                Log.e(
                    TAG,
                    "#requestNotReadyState() Invalid transition from: ${currentState.name} to: NOT_READY"
                )
            }
        }
    }

    /**
     * Allowed from 1, 2, 3, 5 and 19, READY itself included. Each failed precondition adds its own
     * reason, so several can land in one NOT_READY request. Stations are consulted only when
     * nothing is missing: null gives LOADING_STATIONS, hasNoStations() gives NO_NEARBY_STATION,
     * and otherwise READY is applied with those stations.
     */
    fun requestReadyState() {
        Log.d(TAG, "requestReadyState() current: ${currentState.name}")
        when (currentState.value) {
            1, 2, 3, 5, 19 -> {
                val missingPreconditionsReasons: EnumSet<JourneyTracking.NotReadyReason> = EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)
                if (!locationPermissionChecker.hasAllLocationPermissions() || !locationPermissionChecker.isLocationManagerEnabled()) {
                    missingPreconditionsReasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
                }
                if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                    missingPreconditionsReasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
                }
                if (!journeyContext.positionMonitor.isAccuracyAppropriate) {
                    missingPreconditionsReasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }
                if (!stationLookupInformer.isStationLookupEnabled()) {
                    missingPreconditionsReasons.add(JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED)
                }
                if (missingPreconditionsReasons.isNotEmpty()) {
                    requestNotReadyState(missingPreconditionsReasons)
                } else {
                    val stations = journeyContext.activeStations()
                    if (stations == null) {
                        setStateToNotReadyWithReason(JourneyTracking.NotReadyReason.LOADING_STATIONS)
                    } else {
                        if (stations.hasNoStations()) {
                            Log.i(
                                TAG,
                                "requestReadyState() not possible without stations. Will request NOT_READY state."
                            )
                            setStateToNotReadyWithReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                        } else {
                            applyState(journeyStateFactory.createReadyState(stations.stations))
                        }
                    }
                }
            }
            else -> {
                Log.e(
                    TAG,
                    "requestReadyState() Invalid transition from: ${currentState.name} to:READY"
                )
            }
        }
    }

    /**
     * Reads no state. ENABLED, DISABLED and FAILED follow allowDisabledStatus, and the other three
     * statuses are always accepted. The when is an exhaustive expression, so a new enum constant
     * must be handled here before this compiles.
     */
    fun isPositionStatusAcceptable(status: PositionProviderStatus, allowDisabledStatus: Boolean): Boolean {
        return when (status) {
            PositionProviderStatus.ENABLED,
            PositionProviderStatus.DISABLED,
            PositionProviderStatus.FAILED -> allowDisabledStatus
            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE -> true
            PositionProviderStatus.RESOLUTION_REQUIRED -> true
            PositionProviderStatus.NO_PERMISSION -> true
        }
    }

    /**
     * Allowed from 1, 7, 11 and 13. Without a tracker id nothing changes. Otherwise, flushing for
     * closing starts before CLOSING is applied, so it is already running when the state's entry
     * unregisters monitors.
     */
    fun setStateToClosing() {
        when (currentState.value) {
            1, 7, 11, 13 -> {
                val trackerId = journeyContext.tracker.trackerId
                if(trackerId == null){
                    Log.e(TAG, "requestClosingState() trackerId was null")
                    return
                }
                flushingScheduler.startFlushingForClosing(trackerId)
                applyState(journeyStateFactory.createClosingState())
            }

            else -> {
                Log.e(
                    TAG,
                    "#setStateToClosing() Invalid transition from: ${currentState.name} to: CLOSING"
                )
            }
        }
    }

    /**
     * Allowed from 7, 11, 13 and CLOSING (17). Flushing for the given tracker stops before the
     * CLOSED state is applied and announced.
     */
    fun setStateToClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {
        when (currentState.value) {
            7, 11, 13, 17 -> {
                flushingScheduler.stopFlushing(trackerId)
                applyState(journeyStateFactory.createClosedState(trackerId, closingSource))
            }

            else -> {
                Log.e(
                    TAG,
                    "#setStateToClosed() Invalid transition from: ${currentState.name} to: CLOSED"
                )
            }
        }
    }

    fun setStateToCheckingIn(checkInParamsWithPositions: CheckInParamsWithPositions) {
        when (currentState.value) {
            // Only READY (3) can check in. The check-in is handed to the tracker before the state
            // is applied.
            3 -> {
                journeyContext.tracker.checkIn(checkInParamsWithPositions)
                applyState(journeyStateFactory.createCheckingInState(checkInParamsWithPositions))
            }
            else -> {
                // After logging, the caller's continuation is resumed with
                // CheckInError.InvalidState as a successful result, so the waiting check-in
                // receives an error value rather than an exception.
                Log.e(
                    TAG,
                    "#setStateToCheckingIn() Invalid transition from: ${currentState.name} to: CHECKING_IN"
                )
                (checkInParamsWithPositions.continuation).resumeWith(
                    kotlin.Result.success(
                        CheckInError.InvalidState
                    )
                )
            }
        }
    }

    /**
     * Allowed from 1, 7 and 13. From 13, the state is replaced by one holding the new reason set,
     * even when that set is identical.
     */
    fun setStateToCheckingOut(reasons: Set<JourneyTracking.CheckingOutReason>) {
        when (currentState.value) {
            1, 7, 13 -> {
                applyState(journeyStateFactory.createCheckingOutState(reasons))
            }
            else -> {
                Log.e(
                    TAG,
                    "#setStateToCheckingOut() Invalid transition from: ${currentState.name} to: CHECKING_OUT"
                )
            }
        }
    }

    /**
     * The separate first parameter guarantees EnumSet.of gets at least one reason; duplicate
     * reasons collapse into one entry.
     */
    fun setStateToDravaTra(first:JourneyTracking.DravaTraReason,vararg reason: JourneyTracking.DravaTraReason) {
        val reasons = EnumSet.of(first, *reason)
        setStateToDravaTra(reasons)
    }

    /**
     * Allowed from 7 and from 11 itself, so a DravaTra state can be replaced by one with a new
     * reason set.
     */
    fun setStateToDravaTra(reasons: EnumSet<JourneyTracking.DravaTraReason>) {
        when (currentState.value) {
            7, 11 -> {
                applyState(journeyStateFactory.createDravaTraState(reasons))
            }
            else -> {
                Log.e(
                    TAG,
                    "#setStateToDravaTra() Invalid transition from: ${currentState.name} to: TRACKING_IDLE"
                )
            }
        }
    }

    /**
     * Does nothing from 7 and 13. From every other value, SYNC included, a new SyncState is
     * applied and announced again.
     */
    fun setStateToSync() {
        when (currentState.value) {
            7,
            13 -> {
                // no transition to SYNC from these states
            }
            else -> {
                applyState(journeyStateFactory.createSyncState())
            }
        }
    }

    /**
     * Acts only in READY: if the context's active stations have become null, the state drops to
     * NOT_READY with LOADING_STATIONS.
     */
    fun requestNotReadyIfStationsMissing() {
        if (currentState.value == 3 && journeyContext.activeStations() == null) {
            setStateToNotReadyWithReason(JourneyTracking.NotReadyReason.LOADING_STATIONS)
        }
    }

    companion object {

        private const val TAG: String = "JourneyStateManager"
    }
}
