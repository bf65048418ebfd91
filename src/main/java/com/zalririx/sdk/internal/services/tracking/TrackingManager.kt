/*
 * Implements TrackerStateSource for a single tracker. startTracking registers the monitor
 * listeners, starts the heartbeat, checkout-warning and outdated-location timers, and launches
 * collectors for beacons, motion data and flush results, all feeding handleEvent, which pushes
 * into the event buffer. State moves from TRACKING to CHECKOUT (a user checkout waiting for
 * positions), then CLOSING (close event handed to the buffer, monitors stopped), then CLOSED,
 * which is set only when a flush result for this tracker arrives. Every change to the tracker data
 * goes through updateTrackerData. Because that flush collector is launched in startTracking, a
 * tracker that was never started never reaches CLOSED.
 */
package com.zalririx.sdk.internal.services.tracking

import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter
import com.zalririx.sdk.internal.adapters.sqlite.TrackerSqliteAdapter
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.trackerclientoptions.CheckoutWarningIntervalClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.HeartbeatIntervalClientOption
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.activity.ActivityListener
import com.zalririx.sdk.internal.services.activity.ActivityRecognizer
import com.zalririx.sdk.internal.services.beacons.Beacon
import com.zalririx.sdk.internal.services.bluetooth.BluetoothStatusListener
import com.zalririx.sdk.internal.services.connectivity.ClockInfoListener
import com.zalririx.sdk.internal.services.connectivity.ConnectivityListener
import com.zalririx.sdk.internal.services.device.DravaTraListener
import com.zalririx.sdk.internal.services.device.LifeCycleListener
import com.zalririx.sdk.internal.services.device.PowerEventListener
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatScheduler
import com.zalririx.sdk.internal.services.idle.IdleAnalyticsListener
import com.zalririx.sdk.internal.services.monitor.MonitorListener
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.services.motionData.MotionDataApi
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor2
import com.zalririx.sdk.internal.services.position.PositionListener
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlushState
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerDataListener
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent
import com.zalririx.sdk.internal.telemetry.TelemetryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Runs one tracker in the tracking service: every event of the monitors, the heartbeat, the
 * beacons and the motion data goes into the tracker's event buffer until the tracker is closed.
 *
 * A user checkout waits for a few positions after the checkout time before it closes the tracker;
 * a forced or system checkout closes at once. The tracker counts as closed once the close event
 * has been sent.
 */
internal class TrackingManager(
    private val context: Context,
    private val serverClock: ServerClock,
    private val monitors: MonitorRegistry,
    private val beaconFlow: SharedFlow<*>,
    private val checkoutWarningMonitor: ActivityRecognizer,
    private val heartbeatMonitor: HeartbeatScheduler,
    private val trackerStorage: TrackerSqliteAdapter,
    private val eventBuffer: TrackingEventBuffer,
    private val sensorDataFeatureProcessor: MotionDataProcessor2,
    trackerData: TrackerData,
    private val sdkScope: CoroutineScope,
    private val locationOutdatedManager: OutdatedLocationWatcher,
    private val trackerDataListener: TrackerDataListener?,
    private val flushResults: Flow<FlushResult>,
    private val warningManager: WarningsTracker,
    private val trackingParametersAdapter: TrackingParametersAdapter,
    private val telemetryService: TelemetryService,
    private val motionDataRepository: MotionDataApi,
    private val stateChangeEventListener: (StateEvent) -> Unit,
) : TrackerStateSource {

    /**
     * Volatile, so a write from one thread is seen by reads on another; the state checks in
     * handleEvent, the checkouts and the coroutines all read it. It is replaced with copies and
     * never changed in place.
     */
    @Volatile
    private var trackerData: TrackerData = trackerData

    /**
     * Set by setOnStopCallback and invoked at the end of onClosed, which the CLOSED guard lets run
     * only once; when null, nobody is told.
     */
    private var onStopCallback: (() -> Unit)? = null

    /**
     * Collector jobs from startTracking (beacons, motion data, flush results); they are cancelled
     * and cleared only in onClosed.
     */
    private val jobs = mutableListOf<Job>()
    /**
     * Non-null only while a user checkout waits for positions; kept so that stopCheckoutCollection
     * can unregister the same instance.
     */
    private var checkoutCollector: PositionCollector? = null
    /**
     * The timeout job that flags NO_CHECKOUT_LOCATION; it is cancelled in stopCheckoutCollection
     * so that it cannot fire after closing.
     */
    private var checkoutLocationJob: Job? = null

    /**
     * Built once and kept in a field so that stopMonitoring removes the very instances
     * startTracking added; lambdas created again at removal would be different objects. The
     * registry routes each listener by its type.
     */
    private val monitorListeners: Array<MonitorListener> = arrayOf(
        object : PositionListener {
            // Asks for HIGH, so while this tracker listens, the position monitor runs at the
            // highest level its listeners request.
            override val accuracyLevel: PositioningAccuracyLevel
                get() = PositioningAccuracyLevel.HIGH

            override fun onPositionEvent(positionEvent: PositionEvent) {
                handleEvent(positionEvent)
                // Every position restarts the countdown to the outdated-location warning.
                locationOutdatedManager.start()
            }
        },
        ConnectivityListener { handleEvent(it) },
        PowerEventListener { handleEvent(it) },
        LifeCycleListener { handleEvent(it) },
        ClockInfoListener { handleEvent(it) },
        DravaTraListener { handleEvent(it) },
        BluetoothStatusListener { handleEvent(it) },
        object : ActivityListener {
            override fun onActivityEvent(event: ActivityEvent) = handleEvent(event)
        },
    )

    /**
     * Kept apart from monitorListeners and registered with an explicit MonitorType.IDLE_ANALYTICS,
     * both here and in stopMonitoring.
     */
    private val idleAnalyticsListener = IdleAnalyticsListener { handleEvent(it) }

    /**
     * Expects one call per instance: a second call would register listeners again and add a second
     * set of collectors to jobs.
     */
    override fun startTracking(source: TrackerStateSource.Source) {
        Log.d(TAG, "startTracking() trackerId=${trackerData.id} source=$source")
        monitors.addListeners(*monitorListeners)
        monitors.addListener(MonitorType.IDLE_ANALYTICS, idleAnalyticsListener)

        // Only the first option of each kind is used; without one, the default interval applies.
        val clientOptions = trackerData.clientOptions
        val heartbeatInterval = clientOptions.filterIsInstance<HeartbeatIntervalClientOption>().firstOrNull()
            ?.heartbeatInterval ?: HeartbeatIntervalClientOption.defaultInterval
        // Example: a 30-second option gives inWholeMilliseconds 30000, so
        // Duration.ofMillis(30000); each heartbeat event goes through handleEvent.
        heartbeatMonitor.start(Duration.ofMillis(heartbeatInterval.inWholeMilliseconds)) { handleEvent(it) }

        val checkoutWarningInterval = clientOptions.filterIsInstance<CheckoutWarningIntervalClientOption>().firstOrNull()
            ?.let { Duration.ofMillis(it.checkoutWarningInterval.inWholeMilliseconds) }
            ?: ActivityRecognizer.defaultCheckoutWarningInterval()
        // Each warning pushes an empty checkoutWarning DataEvent stamped with server time, and
        // also tells the tracker data listener directly without waiting for the buffer.
        checkoutWarningMonitor.start(checkoutWarningInterval, CheckoutWarningListener {
            handleEvent(DataEvent("checkoutWarning", kotlinx.serialization.json.JsonObject(emptyMap()), TrackingEventSource.APP, serverClock.currentTime()))
            trackerDataListener?.onTrackerWarning(TrackerWarning.CHECKOUT_WARNING)
        })

        // Starts the outdated-location countdown even before the first position arrives.
        locationOutdatedManager.start()

        // Items of beaconFlow that are not Beacon are dropped; each Beacon becomes its own
        // one-element BeaconScanEvent. These jobs run until onClosed, so beacons still reach
        // handleEvent while CLOSING.
        jobs += beaconFlow.filterIsInstance<Beacon>()
            .onEach { handleEvent(BeaconScanEvent(listOf(it), TrackingEventSource.APP, serverClock.currentTime())) }
            .launchIn(sdkScope)

        // A null flow means no motion data for this tracker and no job; only TrackingEvent items
        // are forwarded.
        sensorDataFeatureProcessor.process(trackerData)?.let { motionData ->
            jobs += motionData.filterIsInstance<TrackingEvent>()
                .onEach { handleEvent(it) }
                .launchIn(sdkScope)
        }

        // The tracker is closed once its close event is on the backend, or once the backend says
        // the tracker is no longer active.
        jobs += flushResults
            .onEach { result ->
                if (result.trackerId == trackerData.id) {
                    // Results for other tracker ids are ignored, and other flush states leave this
                    // tracker as it is.
                    when (result.flushEventType) {
                        TrackerFlushState.CLOSED_SENT -> onClosed(JourneyTracking.ClosingSource.APP)
                        TrackerFlushState.TRACKER_NOT_ACTIVE -> onClosed(JourneyTracking.ClosingSource.BACKEND)
                        else -> Unit
                    }
                }
            }
            .launchIn(sdkScope)
    }

    /**
     * Every event source (monitors, heartbeat, beacons, motion data, checkouts) funnels through
     * here. Only CLOSED blocks: events in TRACKING, CHECKOUT and CLOSING all reach the buffer.
     */
    override fun handleEvent(trackingEvent: TrackingEvent) {
        if (trackerData.state == TrackerState.CLOSED) {
            Log.w(TAG, "handleEvent() tracker is closed, event dropped: $trackingEvent")
            return
        }
        eventBuffer.pushEvent(trackingEvent)
    }

    /**
     * Returns the current snapshot; later changes assign a new copy to the field rather than
     * altering the one returned.
     */
    override fun getTrackerData(): TrackerData = trackerData

    /**
     * A user checkout. Unless forced, the tracker stays checking out until a few positions after
     * the checkout have been collected; without them it reports NO_CHECKOUT_LOCATION and waits for
     * a forced checkout.
     */
    override suspend fun checkoutNow(force: Boolean, reason: CheckoutReason) {
        Log.d(TAG, "checkoutNow() force=$force reason=$reason state=${trackerData.state}")
        // Any state other than TRACKING or CHECKOUT only logs.
        when (trackerData.state) {
            TrackerState.TRACKING -> {
                // Pushed while still TRACKING and before any state change, so the checkout event
                // sits in the buffer ahead of the close event.
                handleEvent(CheckoutEvent(false, reason, TrackingEventSource.APP, serverClock.currentTime()))
                if (force) {
                    close()
                } else {
                    // Moves to CHECKOUT and waits; the close then comes from the collector's batch
                    // or from a later forced or system checkout.
                    collectCheckoutPositions()
                }
            }
            // A second checkout while waiting for positions: only a forced one closes.
            TrackerState.CHECKOUT -> if (force) close()
            else -> Log.w(TAG, "checkoutNow() ignored in state ${trackerData.state}")
        }
    }

    /**
     * A checkout by the SDK or the backend closes at once.
     */
    override suspend fun checkout(reason: CheckoutReason) {
        Log.d(TAG, "checkout() reason=$reason state=${trackerData.state}")
        when (trackerData.state) {
            // Both TRACKING and a CHECKOUT still waiting for positions close at once; in CHECKOUT
            // a second CheckoutEvent, with this reason, is pushed after the one checkoutNow
            // pushed.
            TrackerState.TRACKING, TrackerState.CHECKOUT -> {
                handleEvent(CheckoutEvent(false, reason, TrackingEventSource.APP, serverClock.currentTime()))
                // close also cancels any pending position collection and its timeout.
                close()
            }
            else -> Log.w(TAG, "checkout() ignored in state ${trackerData.state}")
        }
    }

    /**
     * Replaces any earlier callback; only the last one set is invoked.
     */
    override fun setOnStopCallback(callback: () -> Unit) {
        onStopCallback = callback
    }

    /**
     * Reached only from checkoutNow in TRACKING without force.
     */
    private fun collectCheckoutPositions() {
        // Enters CHECKOUT with an empty reason set; the timeout below may later add
        // NO_CHECKOUT_LOCATION.
        updateTrackerData(trackerData.copy(state = TrackerState.CHECKOUT, checkingOutReasons = emptySet()))
        // Positions are ignored here; only a collected batch matters. The current server time is
        // passed as the checkout moment.
        val collector = PositionCollector(object : TrackingListener {
            override fun onPosition(positionEvent: PositionEvent) = Unit

            override fun onBatchCollected() {
                // The state is checked again inside the coroutine, so a batch completing after the
                // tracker has left CHECKOUT does nothing; close itself also returns early once
                // CLOSING or CLOSED.
                sdkScope.launch { if (trackerData.state == TrackerState.CHECKOUT) close() }
            }
        }, serverClock.currentTime().time)
        checkoutCollector = collector
        // Registered for POSITION directly, alongside the tracking position listener, and removed
        // again in stopCheckoutCollection.
        monitors.addListener(MonitorType.POSITION, collector)
        checkoutLocationJob = sdkScope.launch {
            // Example: checkout at time T; if no batch has closed the tracker by T+60000 ms, the
            // reason is set, the state stays CHECKOUT and the collector keeps listening.
            delay(CHECKOUT_LOCATION_TIMEOUT_MILLIS)
            if (trackerData.state == TrackerState.CHECKOUT) {
                // Only the reason changes; a forced or system checkout, or a late batch, is still
                // needed to close.
                updateTrackerData(
                    trackerData.copy(checkingOutReasons = setOf(JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION))
                )
            }
        }
    }

    /**
     * Repeat calls do nothing once the state is CLOSING or CLOSED.
     */
    private fun close() {
        if (trackerData.state == TrackerState.CLOSING || trackerData.state == TrackerState.CLOSED) return
        Log.d(TAG, "close() trackerId=${trackerData.id}")
        stopCheckoutCollection()
        // The close event goes straight to the buffer's close, not through handleEvent.
        eventBuffer.close(CloseEvent(TrackingEventSource.APP, serverClock.currentTime()))
        // Monitors stop after the close event is queued; the beacon, motion data and flush
        // collectors keep running until onClosed.
        stopMonitoring()
        // checkedOutAt takes the time value of the current server time; CLOSED comes only later,
        // from a flush result.
        updateTrackerData(trackerData.copy(state = TrackerState.CLOSING, checkedOutAt = serverClock.currentTime().time))
    }

    /**
     * Reached only through flushResults. When the backend reports the tracker not active, it can
     * run straight from TRACKING or CHECKOUT, skipping close and its close event.
     */
    private fun onClosed(closingSource: JourneyTracking.ClosingSource) {
        if (trackerData.state == TrackerState.CLOSED) return
        Log.d(TAG, "onClosed() trackerId=${trackerData.id} closingSource=$closingSource")
        stopCheckoutCollection()
        stopMonitoring()
        // This also cancels the flushResults collector that is running this call; the statements
        // after it do not suspend, so they still run to the end.
        jobs.forEach { it.cancel() }
        jobs.clear()
        val closed = trackerData.copy(state = TrackerState.CLOSED, closingSource = closingSource)
        // Deletes using the data as it was before CLOSED is set.
        trackerStorage.deleteTracker(trackerData)
        updateTrackerData(closed)
        // The listener, the state machine and then the stop callback are told, in that order,
        // after storage is cleared.
        stateChangeEventListener(StateEvent.TrackerClosed)
        // Launched on sdkScope rather than in the cancelled collector job, so the upload is not
        // cancelled with it; its Boolean result is not used.
        sdkScope.launch { motionDataRepository.uploadSamples() }
        onStopCallback?.invoke()
    }

    /**
     * Does nothing when no collection is running; both fields are nulled, so a second call is a
     * no-op.
     */
    private fun stopCheckoutCollection() {
        checkoutLocationJob?.cancel()
        checkoutLocationJob = null
        checkoutCollector?.let { monitors.removeListener(MonitorType.POSITION, it) }
        checkoutCollector = null
    }

    private fun stopMonitoring() {
        // Removes exactly the instances that startTracking added.
        monitors.removeListeners(*monitorListeners)
        monitors.removeListener(MonitorType.IDLE_ANALYTICS, idleAnalyticsListener)
        heartbeatMonitor.stop()
        checkoutWarningMonitor.stop()
        locationOutdatedManager.stop()
        // The motion data processor is reset here, but its flow job in jobs is cancelled only in
        // onClosed.
        sensorDataFeatureProcessor.reset()
    }

    /**
     * Every state change goes through here, so the listener sees each step: CHECKOUT, reason
     * updates, CLOSING and CLOSED.
     */
    private fun updateTrackerData(newTrackerData: TrackerData) {
        trackerData = newTrackerData
        // Called synchronously on the caller's thread or coroutine.
        trackerDataListener?.onTrackerUpdate(newTrackerData)
    }

    companion object {
        private const val TAG = "TrackingManager"

        /**
         * How long a user checkout waits for positions before it asks for a forced checkout.
         */
        private const val CHECKOUT_LOCATION_TIMEOUT_MILLIS = 60_000L
    }
}
