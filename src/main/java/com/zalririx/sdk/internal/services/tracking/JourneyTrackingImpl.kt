/*
 * Exposes the JourneyTracking API by wiring the tracker, the device monitors and a set of listener
 * objects into one shared JourneyContext and a JourneyStateManager built on it. Monitor events go
 * to those listeners, which drive the state machine; state changes reach the app through a
 * TransitionAuditListener that wraps whatever listener was set last. Connectivity, life-cycle and
 * power monitors are attached only while a state listener is set, and setStateListener(null)
 * detaches them. checkIn suspends, and on a usable station list it hands its continuation on
 * inside CheckInParamsWithPositions instead of resuming it. Warning sets travel from
 * WarningsTracker through a one-slot channel and the current state listener.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.util.Log
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CheckInResult
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerWarning
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.clock.ClockInfoMonitor
import com.zalririx.sdk.internal.services.compatibility.CompatibilityChecker
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor
import com.zalririx.sdk.internal.services.device.LifeCycleListener
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor
import com.zalririx.sdk.internal.services.device.PowerStateMonitor
import com.zalririx.sdk.internal.services.device.DravaTraMonitor
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositionMonitor
import com.zalririx.sdk.internal.services.position.PositionProviderStatusListener
import com.zalririx.sdk.internal.services.scheduling.Ticker
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.state.StationLookupManager
import com.zalririx.sdk.internal.services.station.StationLookupState
import com.zalririx.sdk.internal.services.station.StationProvider
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.flushing.FlushingScheduler
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.AuthStateListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.CompatibilityHandler
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.ConnectivityEventListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyNotReadyReasonUpdater
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyPositionListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyPositionStatusListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyTrackerListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.LifeCycleEventListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.PostStateOperationsManager
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.SaveModePowerEventListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateFactory
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.stateMachine.domains.CheckoutRequest
import com.zalririx.sdk.internal.stateMachine.domains.CheckInRequested
import com.zalririx.sdk.internal.stateMachine.domains.PositionProviderStatusChanged
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent.StationsUpdated
import com.zalririx.sdk.internal.stateMachine.domains.TransitionAuditListener
import com.zalririx.sdk.internal.telemetry.TelemetryLifecycleBinder
import com.zalririx.sdk.internal.telemetry.TelemetryRepository
import com.zalririx.sdk.internal.telemetry.TelemetryService
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.SystemClock2
import com.zalririx.sdk.internal.utils.UuidSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.EnumSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Built once per SDK instance; every collaborator below is created in the property initialisers
 * and init block, so after construction all listeners exist and only the monitor subscriptions
 * change at run time.
 */
internal class JourneyTrackingImpl(
    private val tracker: TrackerImpl,
    stationProvider: StationProvider,
    positionMonitor: PositionMonitor,
    private var connectivityMonitor: ConnectivityMonitor,
    private var lifeCycleMonitor: LifeCycleMonitor,
    compatibilityChecker: CompatibilityChecker,
    serverClock: ServerClock,
    private var powerMonitor: PowerStateMonitor,
    clockInfoMonitor: ClockInfoMonitor,
    dravaTraMonitor: DravaTraMonitor,
    locationPermissionChecker: LocationPermissionChecker,
    locationVerifier: LocationVerifier,
    private val warningManager: WarningsTracker,
    trackerActiveMonitor: TrackerActiveMonitor,
    trackersManagerImpl: TrackersManager2,
    flushingScheduler: FlushingScheduler,
    private val sdkScope: CoroutineScope,
    ticker: Ticker,
    unauthorizedContext: UnauthorizedContext,
    private val telemetryService: TelemetryService,
    dispatcherProvider: DispatcherProvider,
    private val stateChangeEventListener: (StateEvent) -> Unit,
    private val stateFlow: MutableStateFlow<JourneyStateWithTracker>,
    private val bypassLog: java.util.concurrent.atomic.AtomicBoolean,
    private val uuidSource: UuidSource,
    journeyStateInformer: JourneyStateHolder,
    stationLookupInformer: StationLookupManager,
) : JourneyTracking {
    /**
     * The app-facing listener last passed to setStateListener; identity comparisons against it
     * decide whether a new audit wrapper is built and whether an sdkState collector may clear it
     * on close.
     */
    private var stateListener: JourneyTracking.Listener? = null

    /**
     * Holds one pending set and drops the older one on overflow, so send never suspends; if sets A
     * then B arrive before a collector reads, only B is delivered.
     */
    private val warningFlow: Channel<Set<TrackerWarning>> = Channel(
        1,
        BufferOverflow.DROP_OLDEST
    )

    /**
     * A one-at-a-time view of the IO pool, so warning coroutines launched below never run
     * concurrently and one set's send and listener call do not interleave with another's.
     */
    private val warningDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Shared context passed to the state machine and every listener; it starts unauthorized and
     * gets its listener hooks assigned in init.
     */
    private val journeyTracker: JourneyContext = JourneyContext(
        SystemClock2.INSTANCE,
        tracker,
        stationProvider,
        positionMonitor,
        connectivityMonitor,
        lifeCycleMonitor,
        powerMonitor,
        dravaTraMonitor,
        clockInfoMonitor,
        compatibilityChecker,
        serverClock,
        AuthState.Unauthorized(unauthorizedContext)
    )

    /**
     * The state machine works on journeyTracker, so the same context object is seen by both the
     * machine and the listeners created in init.
     */
    val journeyStateMachine: JourneyStateManager =
        JourneyStateManager(
            journeyTracker,
            JourneyStateFactory(),
            flushingScheduler,
            locationPermissionChecker,
            stationLookupInformer,
            journeyStateInformer,
            sdkScope,
            dispatcherProvider
        )

    /**
     * These listeners are kept as fields so stopMonitors removes the exact instances startMonitors
     * added.
     */
    private val positionListener: LifeCycleEventListener
    private val infoUpdater: JourneyTrackerListener
    /**
     * Public so code outside this class can reach the AuthStateListener instance created in init.
     */
    val compatibilityHandler: AuthStateListener
    private val positionInfoListener: JourneyPositionStatusListener
    private val connectivityListener: ConnectivityEventListener
    private val powerListener: SaveModePowerEventListener

    init {
        // Gives the active-tracker monitor the state machine before any listener can drive it.
        trackerActiveMonitor.journeyState = journeyStateMachine

        // Telemetry binding happens only when the service is also a TelemetryRepository; otherwise
        // no binder is started.
        val repo = telemetryService as? TelemetryRepository
        if (repo != null) {
            // Each collection registers its own life-cycle listener and removes it when the
            // collector is cancelled.
            val lifeCycleFlow: Flow<LifeCycleEvent> = callbackFlow {
                val l = LifeCycleListener { event ->
                    trySend(event)
                }
                lifeCycleMonitor.addListener(l)
                awaitClose { lifeCycleMonitor.removeListener(l) }
            }
            // Each collection of this flow adds a further listener to the state machine, which is
            // never removed.
            val jsFlow: Flow<JourneyStateWithTracker> = callbackFlow {
                val p = JourneyStateManager.StateListener {
                    trySend(it)
                }
                journeyStateMachine.addListener(p)
                // the state listener stays registered, closing only logs
                awaitClose { Log.w(TAG, "jsFlow closed!") }
            }
            // Starts the binder in sdkScope with both flows, so telemetry follows life-cycle
            // events and state changes for the scope's lifetime.
            TelemetryLifecycleBinder(
                sdkScope = sdkScope,
                lifeCycleFlow = lifeCycleFlow,
                stateFlow = jsFlow,
                telemetryService = repo
            ).start()

        }

        // Listener objects built below receive the state machine so that monitor callbacks become
        // state transitions.
        positionListener = LifeCycleEventListener(positionMonitor, journeyStateMachine)
        val compatibilityListener = CompatibilityHandler(journeyStateMachine, warningManager)
        val locationListener = JourneyPositionListener(
            journeyTracker.serverClock,
            journeyStateMachine,
            locationVerifier,
            stateChangeEventListener
        )
        infoUpdater = JourneyTrackerListener(
            journeyTracker,
            journeyStateMachine,
            locationPermissionChecker,
            sdkScope,
            dispatcherProvider,
            stateChangeEventListener
        )
        compatibilityHandler = AuthStateListener(journeyTracker, journeyStateMachine, compatibilityChecker)
        positionInfoListener = JourneyPositionStatusListener(
            journeyTracker,
            journeyStateMachine,
            stationLookupInformer,
            locationPermissionChecker,
            trackersManagerImpl,
            sdkScope, dispatcherProvider
        )
        // Every provider status change is also reported as a PositionProviderStatusChanged event,
        // independent of the state machine.
        positionMonitor.addListener(PositionProviderStatusListener {
            onPositionProviderStatus(positionMonitor, locationPermissionChecker, it)
        })
        // The same instance is registered both as a status listener and, next line, as a
        // resolvable-exception listener.
        positionMonitor.addListener(positionInfoListener as PositionProviderStatusListener)
        positionMonitor.addResolvableExceptionListener(positionInfoListener)
        val notReadyReasonMonitor =
            JourneyNotReadyReasonUpdater(
                journeyTracker,
                journeyStateMachine
            )
        this.connectivityListener = ConnectivityEventListener(
            journeyTracker,
            journeyStateMachine,
            compatibilityChecker
        )
        this.powerListener = SaveModePowerEventListener(warningManager)
        val postStateChangeTaskEnvironment = PostStateOperationsManager(
            journeyTracker,
            journeyStateMachine,
            ticker, sdkScope, dispatcherProvider,
            stateChangeEventListener
        )

        // These hooks tell journeyTracker where to route each event kind; they must be set here
        // because monitors can only start later, once setStateListener installs a listener.
        journeyTracker.connectivityListener = connectivityListener
        journeyTracker.registerPositionListener(locationListener)
        journeyTracker.powerEventListener = powerListener
        journeyTracker.connectivityListener = connectivityListener
        journeyTracker.stationListener = notReadyReasonMonitor
        journeyTracker.trackerListener = infoUpdater
        journeyTracker.postStateOperationsManager = postStateChangeTaskEnvironment
        journeyTracker.lifeCycleListener = positionListener
        // The tracker reports directly to infoUpdater, which also receives checkout warning
        // listeners later.
        tracker.setListener(infoUpdater)
        compatibilityChecker.setCallback(compatibilityListener)

        // Each warning set launches a coroutine that first offers the set to the channel and then
        // calls whichever state listener is current when the coroutine runs, not when the set was
        // emitted.
        warningManager.listener = WarningsTracker.WarningsListener { warnings ->
            sdkScope.launch(warningDispatcher) {
                warningFlow.send(warnings)
                stateListener?.onWarningsChanged(warnings.toList())
            }
        }
    }

    /**
     * Subscribes the three kept listeners; called from setStateListener whenever a different
     * non-null listener is set.
     */
    private fun startMonitors() {
        Log.d(TAG, "startMonitors")
        connectivityMonitor.addListener(connectivityListener)
        lifeCycleMonitor.addListener(positionListener)
        powerMonitor.addListener(powerListener)
    }

    /**
     * Unsubscribes the same instances; called every time the state listener ends up null, even if
     * none was set before.
     */
    private fun stopMonitors() {
        Log.d(TAG, "stopMonitors")
        connectivityMonitor.removeListener(connectivityListener)
        lifeCycleMonitor.removeListener(positionListener)
        powerMonitor.removeListener(powerListener)
    }

    /**
     * Asks the state machine to re-emit its current state to the installed listener.
     */
    override fun notifyState() {
        journeyStateMachine.notifyCurrentState()
    }

    /**
     * Registers the listener that is notified of state changes.
     * Monitors run only while a listener is set.
     */
    override fun setStateListener(listener: JourneyTracking.Listener?) {
        // a new listener is audited and starts the monitors
        if (listener !== stateListener) {
            // Only a listener different by identity reaches here; passing the same object again
            // skips wrapping and just re-notifies below.
            stateListener = listener
            if (listener != null) {
                // The app listener is wrapped so that transitions are audited against stateFlow
                // and telemetry before reaching it.
                journeyTracker.listener = (
                    TransitionAuditListener(
                        listener = listener,
                        stateFlow = stateFlow,
                        telemetryService = telemetryService,
                        sdkScope = sdkScope,
                        bypassLog = bypassLog,
                        uuidSource = uuidSource
                    )
                )
                startMonitors()
            } else {
                // Clearing the context listener means state changes are no longer forwarded
                // anywhere.
                journeyTracker.listener = null
            }
        }

        // A non-null listener always gets the current state pushed immediately; with null the
        // monitors are detached. E.g. setStateListener(A) twice notifies A twice but wraps it only
        // once.
        if (stateListener != null) {
            notifyState()
        } else {
            stopMonitors()
        }
    }

    /**
     * Updates the service notification of the tracker.
     */
    override fun updateServiceNotification(notification: Notification) {
        // Delegates to the tracker, which owns the foreground service notification.
        tracker.updateServiceNotification(notification)
    }

    /**
     * Same effect as updateServiceNotification.
     */
    override fun setServiceNotification(notification: Notification) {
        updateServiceNotification(notification)
    }

    /**
     * Returns a [Flow] of the warning sets.
     */
    override fun warning(): Flow<Set<TrackerWarning>> =
        warningFlow.receiveAsFlow()

    /**
     * Returns the currently active warnings
     */
    override fun getWarnings(): List<TrackerWarning> {
        // Returns a new list built from the tracker's current warnings, so later warning changes
        // do not alter it.
        return warningManager.warnings.toList()
    }

    /**
     * Checks in a new tracker for the passed [CheckInParams].
     *
     * @return null when no check-in could be started.
     */
    override suspend fun checkIn(params: CheckInParams): CheckInResult? {
        // Suspends until the continuation is resumed: doCheckIn resumes it with null on every
        // early exit, otherwise it travels inside CheckInParamsWithPositions to the state machine.
        return suspendCancellableCoroutine {
            doCheckIn(params, it)
        }
    }

    private fun doCheckIn(params: CheckInParams, continuation: Continuation<CheckInResult?>) {
        // A null station list takes the Loading branch at the end; a present list is validated in
        // three steps, each failing the same way.
        journeyTracker.timedStations?.run {
            // Each failure emits StationsUpdated, resumes the caller with null and only then marks
            // the journey not ready, so the caller is released before the state change.
            if (hasNoStations()) {
                Log.d(TAG, "checkIn() check in attempt with empty list of stations")
                val state = StationLookupState.NoNearbyStation
                stateChangeEventListener(StationsUpdated(state))
                continuation.resume(null)
                journeyStateMachine.setStateToNotReadyWithReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                return
            }
            val selectedStation = params.selectedStartStation
            // The selected start station must map to a check-in station source; a null result ends
            // the attempt as if no station were nearby.
            val checkInStationSource = journeyTracker.stationProvider.findCheckInStationSource(selectedStation)
            if (checkInStationSource == null) {
                Log.d(TAG, "checkIn() check in attempt without check in station source")
                val state = StationLookupState.NoNearbyStation
                stateChangeEventListener(StationsUpdated(state))
                continuation.resume(null)
                journeyStateMachine.setStateToNotReadyWithReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                return
            }
            // The position listener supplies the positions attached to the check-in, so without it
            // no request can be built.
            val listener = journeyTracker.positionListener
            if (listener == null) {
                Log.d(TAG, "checkIn() check in attempt without position listener")
                val state = StationLookupState.NoNearbyStation
                stateChangeEventListener(StationsUpdated(state))
                continuation.resume(null)
                journeyStateMachine.setStateToNotReadyWithReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                return
            }
            // Uses the first entry of the list, which is only reached after the hasNoStations
            // check above.
            val target = this.stations[0]
            val paramsInternal = CheckInParamsWithPositions(
                params.communityId,
                params.selectedStartStation,
                target,
                params.selvaFen,
                listener.positions,
                checkInStationSource,
                params.beOutEnabled,
                params.externalData,
                params.travellers,
                continuation
            )
            // The CheckInRequested event is emitted before the state machine switches to checking in.
            stateChangeEventListener(CheckInRequested(paramsInternal))
            // Moving to checking in hands paramsInternal, and with it the continuation, to the
            // state machine.
            journeyStateMachine.setStateToCheckingIn(paramsInternal)
        } ?:run {
            // Stations not yet available are reported as Loading and NOT_READY with
            // LOADING_STATIONS rather than NO_NEARBY_STATION.
            Log.d(TAG, "checkIn() check in attempt with null stations")
            val state = StationLookupState.Loading
            stateChangeEventListener(StationsUpdated(state))
            continuation.resume(null)
            journeyStateMachine.setStateToNotReadyWithReason(JourneyTracking.NotReadyReason.LOADING_STATIONS)
        }
    }

    /**
     * Requests a checkout of the current tracker.
     */
    override fun checkOut(force: Boolean) {
        // The CheckoutRequest event is emitted before the tracker is asked to check out, matching
        // the order used for check-in.
        stateChangeEventListener(CheckoutRequest(force))
        tracker.checkout(force)
    }

    /**
     * Returns true when the current state value is one of the active-tracker states.
     */
    override fun hasActiveTracker(): Boolean {
        // Compares the current state's value against a fixed set of five values; any other value
        // yields false.
        val state = journeyStateMachine.getCurrentState()
        return state.value == 5 || state.value == 7 || state.value == 11 || state.value == 13 ||
            state.value == 17
    }

    /**
     * Emits the states as [SdkState] values through a state listener
     * that is removed when the flow is closed.
     */
    override fun sdkState(): Flow<SdkState> {
        // Each collection installs its own callback through setStateListener, replacing any
        // listener set before, which therefore stops receiving states.
        return callbackFlow {
            val callback = object : JourneyTracking.Listener {
                override fun onCheckingIn() {
                    // trySend results are ignored, so a state is dropped if the flow's buffer is
                    // full or the flow is closed.
                    trySend(SdkState.CheckingIn)
                }

                override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
                    trySend(SdkState.CheckingOut(reasons))
                }

                override fun onClosed(
                    trackerId: TrackerId,
                    closingSource: JourneyTracking.ClosingSource,
                ) {
                    trySend(SdkState.Closed(trackerId, closingSource))
                }

                override fun onClosing() {
                    trySend(SdkState.Closing)
                }

                override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
                    trySend(SdkState.NotReady(reasons))
                }

                override fun onReady(nearbyStations: List<Station>) {
                    trySend(SdkState.Ready(nearbyStations))
                }

                override fun onSync() {
                    trySend(SdkState.Sync)
                }

                override fun onTracking(tracker: Tracker) {
                    trySend(SdkState.Tracking(tracker))
                }

                override fun onDravaTra(
                    tracker: Tracker,
                    reasons: EnumSet<JourneyTracking.DravaTraReason>,
                ) {
                    trySend(SdkState.DravaTra(tracker, reasons))
                }

                // Warnings are not mapped to SdkState; they are available through warning() and
                // getWarnings().
                override fun onWarningsChanged(warnings: List<TrackerWarning>) {
                }
            }
            // Installing the callback triggers notifyState, so the collector is pushed the current
            // state before later changes.
            setStateListener(callback)

            // cleanup
            awaitClose {
                // Clears the listener only if this callback is still current, so a listener
                // installed later by other code is left in place and its monitors keep running.
                if (stateListener === callback) {
                    setStateListener(null)
                }
            }
        }
    }

    override fun setCheckoutWarningListener(checkoutWarningListener: CheckoutWarningListener?) {
        // Delegates to infoUpdater, the tracker's listener, which decides when checkout warnings
        // are raised.
        infoUpdater.setCheckoutWarningListener(checkoutWarningListener)
    }

    /**
     * Callback for the lambda registered in init; it only emits an event and does not touch the
     * state machine.
     */
    private fun onPositionProviderStatus(
        positionMonitor: PositionMonitor,
        locationPermissionChecker: LocationPermissionChecker,
        status: PositionProviderStatus
    ) {
        // enabled is true only for ENABLED; accuracy and permission are read at event time, so
        // they reflect the moment the status changed.
        stateChangeEventListener(
            PositionProviderStatusChanged(
                enabled = status == PositionProviderStatus.ENABLED,
                isAccuracyAppropriate = positionMonitor.isAccuracyAppropriate,
                locationPermissionChecker.locationPermission()
            )
        )
    }

    companion object {
        /**
         * Log tag shared by all log calls in this class.
         */
        private const val TAG = "JourneyTrackingImpl"
    }
}
