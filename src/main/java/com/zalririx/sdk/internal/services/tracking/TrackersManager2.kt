/*
 * Runs tracking sessions ("trackers") inside a foreground Android service that this class starts,
 * binds and stops. An inner state machine (Idle, Starting, Running, Error) decides whether each
 * requested action is queued, run on the bound service, or kept until a retry. Check-in, resume
 * and checkout flows call the backend through the journey adapter and reconcile the answer with
 * trackers stored in SQLite. Each flow ends in applyTrackerState, which either schedules a
 * TrackingManager for the tracker or clears the processor and requests a stop. Listener callbacks
 * for updates and errors are posted to the main dispatcher.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseCode
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.adapters.sqlite.EventsSqliteAdapter
import com.zalririx.sdk.internal.adapters.sqlite.TrackerSqliteAdapter
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent
import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlushState
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerDataListener
import com.zalririx.sdk.internal.ApiException2
import com.zalririx.sdk.internal.services.wakelock.WakeLocks
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry
import com.zalririx.sdk.internal.services.position.PositionMonitor2
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor
import com.zalririx.sdk.internal.services.device.PowerStateMonitor
import com.zalririx.sdk.internal.services.device.LifeCycleListener
import com.zalririx.sdk.internal.services.motionData.MotionDataApi
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor2
import com.zalririx.sdk.internal.services.idle.IdleDataEventBuilder
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatScheduler
import com.zalririx.sdk.internal.services.activity.ActivityRecognizer
import com.zalririx.sdk.internal.services.tracking.helper.TrackingHelper
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker
import com.zalririx.sdk.internal.utils.PlayServicesInfo
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.DefaultDispatcherProvider
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.telemetry.TelemetryService
import com.zalririx.sdk.internal.telemetry.processTime.StartupInitializer
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Registers itself as the tracker listener of trackerActiveMonitor during construction, so that
 * monitor can reach this instance as soon as it exists. initialState lets the state machine begin
 * in a state other than Idle.
 */
internal class TrackersManager2 (private val context: Context,
                          private val httpAdapter: JourneyAdapter,
                          private val trackerStorage: TrackerSqliteAdapter,
                          private val eventStorage: EventsSqliteAdapter,
                          private val monitors: MonitorRegistry,
                          private val beaconFlow: kotlinx.coroutines.flow.SharedFlow<*>,
                          private val heartbeatMonitor: HeartbeatScheduler,
                          private val checkoutWarningMonitor: ActivityRecognizer,
                          private val locationOutdatedManager: OutdatedLocationWatcher,
                          private val warningManager: WarningsTracker,
                          private val sensorDataFeatureProcessor: MotionDataProcessor2,
                          private val positionStrategyHandlerFactory: PositionStrategyFactory,
                          private val sdkScope: CoroutineScope,
                          private val serverClock: ServerClock,
                          private val idleAnalyticsDataEventCreator: IdleDataEventBuilder,
                          private val flushResults: kotlinx.coroutines.flow.Flow<FlushResult>,
                          private val trackerActiveMonitor: TrackerActiveMonitor,
                          private val trackingParametersAdapter: TrackingParametersAdapter,
                          private val trackingMetricsHelper: TrackingHelper,
                          private val telemetryService: TelemetryService,
                          private val lifeCycleMonitor: LifeCycleMonitor,
                          private val deviceInfo: PlayServicesInfo,
                          private val motionDataRepository: MotionDataApi,
                          private val stateChangeEventListener:(StateEvent) -> Unit,
                          private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
                          initialState: ManagerState = ManagerState.Idle
) :  TrackersManager {
    // One connection instance is used for both bindService and unbindService; Android matches an
    // unbind to its bind by this object.
    private val serviceConnection = TrackerServiceConnection()

    // Holds the collector of flushResults started in handleSyncFailure; it is cancelled before
    // each relaunch, so at most one collector calls handleFlushResult.
    private var job: Job? = null
    // Set through setTrackerListener. Each new TrackingManager receives the value this field holds
    // when it is created.
    private var trackerDataListener: TrackerDataListener? = null
    // The per-tracker processor, or null when no tracker is active; onEvent and the checkout paths
    // do nothing when it is null.
    private var trackerProcessor: TrackerStateSource? = null
    // Passed to the service in the start intent and re-shown whenever the service connects or the
    // notification is replaced.
    private var serviceNotification: Notification? = null

    // All start, stop and execute requests go through this machine, so they are applied one at a
    // time.
    private val stateMachine = StateMachine(initialState)

    // Held in a field so the same instance that is registered can later be unregistered.
    private val lifeCycleListener : LifeCycleListener = LifeCycleListener { onLifeCycleEvent(it) }

    init {
        trackerActiveMonitor.trackerListener = this
    }

    // Starting queues actions until the service binds, Running holds the bound service, and Error
    // keeps actions that could not run because the service failed to start.
    sealed interface ManagerState {
        data object Idle : ManagerState {
            override fun toString() = "Idle"
        }

        /**
         * Actions are kept in call order and later run in that order.
         */
        data class Starting(val actions: List<() -> Unit>) : ManagerState
        data class Running(val trackingService: TrackingService) : ManagerState
        /**
         * These actions are replayed when an ACTIVATED lifecycle event makes a new start attempt
         * succeed.
         */
        data class Error(val failedActions: List<() -> Unit>) : ManagerState
    }

    // Inputs to the state machine; Activated comes only from the lifecycle listener, and
    // ServiceConnected only from the service connection.
    sealed interface TrackerEvent {
        data class Execute(val action: () -> Unit) : TrackerEvent
        data object Activated : TrackerEvent {
            override fun toString() = "Activated"
        }
        data object Stop : TrackerEvent {
            override fun toString() = "Stop"
        }
        data class ServiceConnected(val trackingService: TrackingService) : TrackerEvent
    }

    // Returns the last notification set, or null if setServiceNotification was never called.
    fun getServiceNotification() = serviceNotification

    // Null until startTrackerProcessor has created a processor, and again after applyTrackerState
    // sees a null or CLOSED tracker.
    fun getTrackerProcessor() = trackerProcessor

    // From Starting, Running or Error this moves to Idle and stops the service, dropping any
    // queued actions; from Idle it only logs.
    fun requestStop() {
        stateMachine.handleEvent(TrackerEvent.Stop)
    }

    // Runs the action on the tracking service, starting the service first if needed
    fun execute(action: () -> Unit) {
        // Example: from Idle, execute(a) starts the service and moves to Starting([a]); execute(b)
        // gives Starting([a, b]); when the service connects, a and then b are handed to runTask.
        stateMachine.handleEvent(TrackerEvent.Execute(action))
    }

    // Inner class so its transitions can call the manager's start and stop methods and reach its
    // lifecycle listener.
    inner class StateMachine(initialState: ManagerState) {
        var state: ManagerState = initialState
            private set

        /**
         * Synchronized on the machine, so events from callers, the service connection and
         * lifecycle callbacks are applied one at a time. The lock is reentrant, so an action that
         * calls execute on the same thread re-enters without blocking.
         */
        @Synchronized
        fun handleEvent(event: TrackerEvent) {
            when (val currentState = state) {

                // Only Execute leaves Idle; the other events are logged and ignored.
                ManagerState.Idle -> {
                    when (event) {
                        is TrackerEvent.Execute -> {
                            // Starting is set before the start attempt, so an Execute or
                            // ServiceConnected handled after this call sees the queue rather than
                            // Idle.
                            state = ManagerState.Starting(listOf(event.action))
                            if (!startTrackingService()) {
                                // On a failed start the action is kept, and the lifecycle listener
                                // is registered so a later ACTIVATED event can retry the start.
                                state = ManagerState.Error(listOf(event.action))
                                lifeCycleMonitor.register(lifeCycleListener)
                            }
                        }
                        is TrackerEvent.Stop -> logUnexpectedEvent(this, event)
                        is TrackerEvent.ServiceConnected -> logUnexpectedEvent(this, event)
                        TrackerEvent.Activated -> logUnexpectedEvent(this, event)
                    }
                }

                is ManagerState.Starting -> {
                    when (event) {
                        is TrackerEvent.Execute -> {
                            // While the service is still binding, new actions are appended to the
                            // queue.
                            state = ManagerState.Starting(currentState.actions + event.action)
                        }
                        is TrackerEvent.ServiceConnected -> {
                            // Running is set before the queued actions are handed over, so an
                            // action that calls execute goes straight to runTask and is not added
                            // to a queue that has already been read.
                            state = ManagerState.Running(event.trackingService)
                            // Passing null here makes updateNotification fall back to the
                            // application's factory when no notification was set.
                            updateNotification(serviceNotification)
                            currentState.actions.forEach { event.trackingService.runTask(it) }
                        }
                        is TrackerEvent.Stop -> {
                            // Stopping before the bind completes drops the queued actions.
                            state = ManagerState.Idle
                            stopTrackingService()
                        }
                        TrackerEvent.Activated -> logUnexpectedEvent(this, event)
                    }
                }

                is ManagerState.Running -> {
                    when (event) {
                        is TrackerEvent.Execute -> {
                            // Once bound, each action goes directly to the service.
                            currentState.trackingService.runTask(event.action)
                        }
                        is TrackerEvent.Stop -> {
                            state = ManagerState.Idle
                            stopTrackingService()
                        }
                        is TrackerEvent.ServiceConnected -> logUnexpectedEvent(this, event)
                        TrackerEvent.Activated -> logUnexpectedEvent(this, event)
                    }
                }

                is ManagerState.Error -> {
                    when (event) {
                        is TrackerEvent.Execute -> {
                            // A failed start keeps collecting actions until an Activated retry or
                            // a Stop.
                            state = ManagerState.Error(currentState.failedActions + event.action)
                        }
                        is TrackerEvent.ServiceConnected -> logUnexpectedEvent(this, event)
                        is TrackerEvent.Stop -> {
                            state = ManagerState.Idle
                            stopTrackingService()
                        }
                        // Retries the start with every collected action. On success the lifecycle
                        // listener is removed; on failure the machine returns to Error with the
                        // same actions and the listener stays registered.
                        TrackerEvent.Activated -> {
                            state = ManagerState.Starting(currentState.failedActions)
                            if (!startTrackingService()) {
                                state = ManagerState.Error(currentState.failedActions)
                            } else {
                                lifeCycleMonitor.unregister(lifeCycleListener)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Logs the state and event class names only; the state is left unchanged.
         */
        private fun logUnexpectedEvent(machine: TrackersManager2.StateMachine, event: TrackerEvent) {
            Log.w(TAG, "Unexpected combination ${machine.state::class.java.simpleName}, ${event::class.java.simpleName}")
        }

    }

    // Returns true once startForegroundService and bindService return without throwing
    // IllegalStateException, and false otherwise. The bound service arrives later through
    // serviceConnection.
    private fun startTrackingService(): Boolean {
        val serviceIntent = Intent(context, TrackingServiceImpl::class.java)

        // Create a new notification timestamp
        serviceNotification?.apply {
            `when` = System.currentTimeMillis()
            // The notification is attached to the intent under "custom_notification" after its
            // timestamp is refreshed.
            serviceIntent.putExtra("custom_notification", this)
        }

        // The wake lock is taken before the start attempt, so it is acquired on both the success
        // and the failure path.
        WakeLocks.acquire(
            "zalririx::tracking", context
        )

        return try {
            // On recent Android versions a foreground service start that the system does not allow
            // throws a subclass of IllegalStateException, which leads to the catch below.
            context.startForegroundService(serviceIntent)
            // On success the telemetry is sent asynchronously on sdkScope.
            sdkScope.launch {
                sendServiceStartTelemetry()
            }
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            true
        } catch (exception: IllegalStateException) {
            // On failure the telemetry is submitted with runBlocking before false is returned.
            // This runs while the state-machine lock is held.
            runBlocking {
                sendServiceStartTelemetry(exception)
            }
            false
        }
    }

    // Applies the most recently checked-in local tracker first, so tracking resumes before the
    // network answers, and then asks the backend for its active tracker to reconcile the local
    // set.
    private fun resumeLocalTracker() {
        val localTrackerDataSet = trackerStorage.getTrackers()
        val localTracker: TrackerData? = findLatestTracker(localTrackerDataSet)
        if (localTracker != null) {
            // The resumed event is emitted only when the listener is a Tracker2.
            if (trackerDataListener is Tracker2) stateChangeEventListener(StateEvent.TrackerResumed(trackerDataListener as Tracker2))
            sendEnvironmentEvent(localTracker.id)
            applyTrackerState(localTracker, TrackerStateSource.Source.RESUMED)
        }

        httpAdapter.getActiveTracker(object : HttpCallback<TrackerDataRest>() {
            override fun onSuccess(response: TrackerDataRest) {
                // A tracker that is not owned is reported through onError, which also requests a
                // stop, and active-tracker monitoring is ended.
                if (!response.owned) {
                    onError(ApiException2(ErrorResponseCode.TRACKING_TOKEN_DOES_NOT_MATCH_TRACKER, "tracking token does not match tracking token"))
                    trackerActiveMonitor.stopMonitoringTrackerIfRunning()
                } else {
                    // For an owned tracker, monitoring of the active tracker starts if it was idle
                    // before the local set is reconciled.
                    trackerActiveMonitor.startMonitoringTrackerIfIdle()
                    Log.d(TAG, "getActiveTracker() onSuccess trackerId=${response.id}")
                    // Reconciliation runs in a coroutine because it deletes and inserts database
                    // rows.
                    scheduleTrackerUpdate(localTrackerDataSet, response.toDomain())
                }
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                Log.d(
                    TAG,
                    "getActiveTracker() onFailure=${errorResponse.status} ${errorResponse.message} localTrackerDataSet=$localTrackerDataSet"
                )
                // The same local snapshot read before the request is used to decide how to handle
                // the failure.
                handleSyncFailure(localTrackerDataSet, errorResponse)
            }
        })
    }

    // Removes the lifecycle listener and detaches the event buffer from position sources before
    // the service is unbound and stopped.
    private fun stopTrackingService() {
        lifeCycleMonitor.unregister(lifeCycleListener)
        registerPositionProvider(null)
        try {
            // unbindService throws IllegalArgumentException when this connection is not bound.
            // Because both calls share one try, a failed unbind also skips stopService.
            context.unbindService(serviceConnection)
            val myService = Intent(context, TrackingServiceImpl::class.java)
            context.stopService(myService)
        } catch (ex: IllegalArgumentException) {
            Log.w(TAG, "stopService failed", ex)
        }
    }

    /**
     * Create Tracker POST and store local
     */
    override fun createTracker(checkInParams: CheckInParamsWithPositions) {
        Log.d(TAG, "CreateTracker process started")
        // Pending tracker events are sent while blocking the caller, before the check-in is
        // queued.
        runBlocking {
            trackingMetricsHelper.sendAllTrackerEvents()
        }
        // The check-in is posted only after the service is running, because it goes through
        // execute.
        execute {
            postCheckIn(checkInParams)
        }
    }

    // Maps server error codes to a CheckInError and resumes the caller's continuation before the
    // tracker state is handled, on both the success and the failure path.
    private fun postCheckIn(checkInParams: CheckInParamsWithPositions) {
        httpAdapter.postCheckIn(
            checkInParams,
            object : HttpCallback<TrackerDataRest>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    var checkin_error: CheckInError? = null
                    // Codes not listed here leave the error null, and the fallback below then
                    // applies.
                    when (errorResponse.code) {
                        ErrorResponseCode.USER_HAS_FULL_PASS -> checkin_error = CheckInError.UserHasFullPass
                        ErrorResponseCode.USER_AGE_MISMATCH -> checkin_error = CheckInError.UserAgeMismatch
                        // The required fields come from the "required" array in the error data; if
                        // the data or the array is missing, the list passed is null.
                        ErrorResponseCode.USER_INFO_REQUIRED -> {
                            checkin_error =
                                CheckInError.UserInfoRequired(
                                    errorResponse.data?.readStringList("required")
                                        ?.map { code ->
                                            when (code) {
                                                "name" -> CheckInError.UserInfoRequired.Name
                                                "dateOfBirth" -> CheckInError.UserInfoRequired.DateOfBirth
                                                else -> CheckInError.UserInfoRequired.Other(
                                                    code
                                                )
                                            }
                                        }
                                )
                        }
                        // The reason string from the error data is mapped; any other reason is
                        // kept as Other with its raw text.
                        ErrorResponseCode.INSOLVENT_USER -> {
                            checkin_error =
                                CheckInError.Insolvent(
                                    errorResponse.data?.readString("reason")?.let { reason ->
                                        when (reason) {
                                            "unsettledTransactions" -> CheckInError.Insolvent.UnsettledTransactions
                                            "invalidPaymentMethodForSelectedRegion" -> CheckInError.Insolvent.InvalidPaymentMethodForSelectedRegion
                                            else -> CheckInError.Insolvent.Other(reason)
                                        }
                                    }
                                )
                        }
                    }

                    // A network error always becomes Network, whatever its code. Otherwise the
                    // mapped error is used, or Unknown with the raw details. Example: status 409
                    // with an unlisted code gives Unknown(409, code, message, data, throwable).
                    checkin_error =
                        if (errorResponse.kind == ErrorResponseInternal.Kind.NETWORK_ERROR) {
                            CheckInError.Network(errorResponse.throwable!!)
                        } else checkin_error ?: CheckInError.Unknown(
                            errorResponse.status,
                            errorResponse.code,
                            errorResponse.message,
                            errorResponse.data?.toString(),
                            errorResponse.throwable,
                        )

                    // The continuation is resumed before handlePostFailure, which requests a stop,
                    // so the waiting caller receives the error.
                    checkInParams.continuation.resume(checkin_error)
                    handlePostFailure(errorResponse)
                }

                override fun onSuccess(response: TrackerDataRest) {
                    // A null result tells the caller the check-in succeeded; local storage and
                    // state are handled afterwards.
                    checkInParams.continuation.resume(null)
                    onCheckInSuccess(checkInParams, response.toDomain())
                }
            }
        )
    }

    // Returns null when the element is not an object, the key is absent, or the value is not a
    // primitive. A JSON null yields the string "null".
    private fun JsonElement.readString(key: String): String? =
        (this as? JsonObject)?.get(key)?.let { it as? JsonPrimitive }?.content

    // Returns null when the element is not an object or the value is not an array; jsonPrimitive
    // throws if an array item is not a primitive.
    private fun JsonElement.readStringList(key: String): List<String>? =
        (this as? JsonObject)?.get(key)?.let { it as? JsonArray }?.map { json -> json.jsonPrimitive.content }

    // For ALREADY_EXISTS, resume is called first so the existing tracker is fetched. onError then
    // runs in every case, notifying the listener and requesting a stop.
    private fun handlePostFailure(errorResponse: ErrorResponseInternal) {
        Log.e(TAG, "CreateTracker POST to server failed: ${errorResponse.message}")
        val exception = ApiException2(errorResponse)
        if (exception.errorCode == ApiException2.ErrorCode.ALREADY_EXISTS) {
            resume()
        }
        onError(exception)
    }

    // Builds the environment payload on the IO dispatcher and saves it against the tracker,
    // followed by an idle analytics start event.
    private fun sendEnvironmentEvent(trackerId: TrackerId){
        sdkScope.launch(dispatcherProvider.io()){
            val fingerprints = deviceInfo.calculateFingerprint()
            val data = buildJsonObject {
                put("playServicesVersionName", deviceInfo.versionName)
                put("playServicesVersionCode", deviceInfo.versionCode)
                put("fingerprints", buildJsonObject {
                    // Each fingerprint becomes one key; if two share a name, the later value
                    // replaces the earlier one.
                    fingerprints.forEach { put(it.name, it.value) }
                })
                val powerMonitor = getPowerMonitor()
                // The battery optimization key is written only when a power monitor is registered.
                powerMonitor?.also {
                    put("ignoringBatteryOptimizations", it.isPowerAvailable())
                }
                put("activityPermission", ActivityPermissionChecker(context).hasActivityPermission())
            }
            val environmentEvent = DataEvent(
                "environment",
                data,
                TrackingEventSource.APP,
                serverClock.currentTime()
            )

            eventStorage.saveEvent(trackerId, environmentEvent)
            eventStorage.saveEvent(trackerId, idleAnalyticsDataEventCreator.buildEvent("environment","start"))
        }
    }

    // Returns null when no POWER monitor is registered or the registered one is not a
    // PowerStateMonitor.
    private fun getPowerMonitor(): PowerStateMonitor? =
        monitors.getMonitor(MonitorType.POWER, PowerStateMonitor::class.java)

    // Stores the new tracker locally and starts it. Insertion must succeed before any events or
    // state are written.
    private fun onCheckInSuccess(
        positions: CheckInParamsWithPositions,
        newTrackerData: TrackerData,
    ) {
        Log.d(TAG, "CreateTracker POST to server with success")
        val trackerDatabaseId: Long = trackerStorage.insertTracker(newTrackerData)

        // A negative id from the insert means the row was not stored, and the else branch reports
        // it.
        if (trackerDatabaseId > -1L) {
            if (trackerDataListener is Tracker2) {
                stateChangeEventListener(StateEvent.TrackerCreated(trackerDataListener as Tracker2))
            }
            // Old motion samples are deleted and pending tracker events are sent, blocking the
            // caller, before the environment event and the processor start are queued.
            runBlocking {
                motionDataRepository.deleteSamples()
                trackingMetricsHelper.sendTrackerEvents(newTrackerData.id)
            }
            sendEnvironmentEvent(newTrackerData.id)

            Log.d(TAG, "CreateTracker trackerData stored locally with success")
            // The tracker state is applied before the locally collected positions are stored.
            applyTrackerState(newTrackerData, TrackerStateSource.Source.CHECKED_IN)

            // Positions gathered before check-in are saved under the new tracker id.
            for (event in positions.collectedRecentPositions) {
                eventStorage.saveEvent(newTrackerData.id, event)
            }
        } else {
            // The check-in continuation was already resumed with null, so this failure reaches
            // callers only through the listener's onTrackerError and the stop requested by
            // onError.
            Log.e(TAG, "CreateTracker unable to store trackerData locally")
            onError(
                ApiException2(-1, "unable to store trackerData in the local db")
            )
        }
    }

    // While the machine is Idle the notification is only stored, and it is used at the next
    // service start.
    override fun setServiceNotification(notification: Notification) {
        this.serviceNotification = notification
        // Idle is a data object, so this equality check matches exactly the Idle state.
        if(stateMachine.state != ManagerState.Idle)
            updateNotification(serviceNotification)
    }

    override fun setTrackerListener(listener: TrackerDataListener) {
        this.trackerDataListener = listener
    }

    override fun toString(): String {
        return "TrackersManager"
    }

    inner class TrackerServiceConnection : ServiceConnection {
        /**
         * The cast expects the in-process LocalBinder; a binder without a service leads to a Stop
         * instead of Running.
         */
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.d(TAG, "TrackerServiceConnection onServiceConnected()")
            val binder = service as TrackingServiceImpl.LocalBinder
            binder.service?.let {
                stateMachine.handleEvent(TrackerEvent.ServiceConnected(it))
            } ?: run {
                stateMachine.handleEvent(TrackerEvent.Stop)
            }
        }

        /**
         * Only logs; the state machine keeps whatever state it is in.
         */
        override fun onServiceDisconnected(name: ComponentName) {
            Log.e(TAG, "TrackerServiceConnection onServiceDisconnected")
        }
    }

    override fun onEvent(trackingEvent: TrackingEvent) {
        // will do noop if the tracker was never created or it was stopped right after creation
        trackerProcessor?.handleEvent(trackingEvent)
    }

    // Shows the given notification, or one created by the application's ServiceNotificationFactory.
    fun updateNotification(notification: Notification?) {
        // The application object supplies a notification only when it implements
        // ServiceNotificationFactory; otherwise the cast yields null.
        val notificationFactory: ServiceNotificationFactory? = context.applicationContext as? ServiceNotificationFactory
        // With no notification given and no factory, nothing is shown.
        val serviceNotification = notification ?: notificationFactory?.createServiceNotification()
        serviceNotification?.let{
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A fixed id is used, so each call replaces the notification shown before.
            mNotificationManager.notify(10101, it)
        }
    }

    // An error built from a throwable (no server answer) keeps the latest local tracker running as
    // RESUMED. A server answer starts listening for flush results: with no local tracker the state
    // is cleared, and a 404 with a local tracker leads to checkout. Example: 404 with local A
    // (10:00) and B (11:00) starts B as CONTINUED and then checks it out.
    private fun handleSyncFailure(localTrackerDataSet: Set<TrackerData>, errorResponse: ErrorResponseInternal) {
        sdkScope.launch {
            val localTracker: TrackerData? = findLatestTracker(localTrackerDataSet)

            if (errorResponse.isMadeFromThrowable) {
                applyTrackerState(localTracker, TrackerStateSource.Source.RESUMED)
            } else {
                // The previous collector is cancelled so repeated failures do not leave several
                // collectors, each calling checkoutTracker.
                job?.cancel()
                job = flushResults.onEach { handleFlushResult(it) }.launchIn(sdkScope)

                when (localTracker) {
                    // A null tracker makes applyTrackerState clear the processor and request a
                    // stop.
                    null -> applyTrackerState(null, TrackerStateSource.Source.CONTINUED)
                    else -> if (errorResponse.status == HttpURLConnection.HTTP_NOT_FOUND) {
                        checkoutAndContinue(localTracker, localTrackerDataSet)
                    }
                }
            }
        }
    }


    // Runs on sdkScope because reconciliation removes and inserts database rows.
    private fun scheduleTrackerUpdate(trackerDataSet: Set<TrackerData>, remoteTracker: TrackerData) {
        sdkScope.launch {
            updateTrackerSet(trackerDataSet,remoteTracker)
        }
    }

    private fun updateTrackerSet(trackerDataSet: Set<TrackerData>, remoteTracker: TrackerData){
        // Example: local {A, B} and remote B gives [B] and [A]; A is removed and B is resumed.
        // With remote C, A and B are both removed and C is inserted and resumed.
        val (localTrackers, farLocalTrackers) = trackerDataSet.partition { it.id == remoteTracker.id }

        if (localTrackers.isEmpty()) {
            farLocalTrackers.forEach { removeTracker(it) }

            // The remote tracker is stored before it is applied, so later checkouts can find it by
            // id.
            trackerStorage.insertTracker(remoteTracker)
            applyTrackerState(remoteTracker, TrackerStateSource.Source.RESUMED)
        } else {
            farLocalTrackers.forEach { removeTracker(it) }
            // The stored local copy is applied, not the remote one.
            applyTrackerState(localTrackers.first(), TrackerStateSource.Source.RESUMED)
        }
    }

    // The processor is started directly, not through execute, so one exists when the queued
    // checkout action runs.
    private fun checkoutAndContinue(localTracker: TrackerData, localTrackerDataSet: Set<TrackerData>) {
        startTrackerProcessor(localTracker, TrackerStateSource.Source.CONTINUED)
        checkoutWithReason(findLatestTracker(localTrackerDataSet), CheckoutReason.BACKEND_AUTO_CLOSE)
    }

    // Only the two late-event outcomes finish the local checkout; every other flush state is
    // ignored here.
    private fun handleFlushResult(flushResult: FlushResult) {
        when (flushResult.flushEventType) {
            TrackerFlushState.CALLED,
            TrackerFlushState.CLOSED_SENT,
            TrackerFlushState.CHECKOUT_SENT -> Unit
            TrackerFlushState.LATE_EVENT_DONE,
            TrackerFlushState.LATE_EVENT_FAILED -> {
                stateChangeEventListener(StateEvent.FlushingEvent(flushResult.flushEventType.name))
                // The flush result's tracker id selects which stored tracker is removed.
                checkoutTracker(flushResult.trackerId)
            }
            TrackerFlushState.TRACKER_NOT_ACTIVE,
            TrackerFlushState.FLUSHING_EVENTS_FAILED -> Unit
        }
    }

    // Does nothing when the id is not stored. A CLOSED copy makes applyTrackerState clear the
    // processor and stop; any other state schedules a processor start, which is skipped when that
    // id is already active.
    fun checkoutTracker(trackerId: TrackerId) {
        val localTrackerDataSet = trackerStorage.getTrackers()

        findTrackerById(localTrackerDataSet, trackerId)?.also {
            // Check-out timestamp will be used locally to update the tracker data before it is
            // removed.
            val checkedOutTracker =
                if (it.state != TrackerState.CLOSED) it.copy(checkedOutAt = serverClock.currentTime().time) else it

            // Events and the tracker row are deleted before the state is applied.
            removeTracker(checkedOutTracker)
            applyTrackerState(checkedOutTracker, TrackerStateSource.Source.CONTINUED)
        }
    }

    // The checkout is queued through execute, so it runs on the service, starting the service
    // first if needed.
    override fun checkoutByUser(trackerData: TrackerData?, force: Boolean) {
        execute {
            runBlocking {
                checkoutActiveTracker(trackerData, force)
            }
        }
    }

    // Checks out only when the given tracker's id equals the active processor's id. A null
    // tracker, no processor, or a different id reports an error and requests a stop.
    private suspend fun checkoutActiveTracker(trackerData: TrackerData?, force: Boolean) {
        val activeTrackerId = trackerProcessor?.getTrackerData()?.id
        val trackerId = trackerData?.id
        if (activeTrackerId != null && trackerId != null && activeTrackerId == trackerId) {
            Log.d(TAG, "Checkout: trackerId: $trackerId")
            // USER_ACTION is passed with the caller's force flag.
            trackerProcessor?.checkoutNow(force, CheckoutReason.USER_ACTION)
        } else {
            Log.e(TAG, "Checkout: no tracker service found for the trackerData")
            onError(ApiException2(-1, "Tracker Processor Not Found"))
        }
    }

    // The checkout is applied to whichever processor is active when the action runs, and does
    // nothing if there is none.
    override fun checkoutWithReason(localTracker: TrackerData?, checkOutReason: CheckoutReason) {
        execute {
            runBlocking {
                getTrackerProcessor()?.checkout(checkOutReason)
            }
        }
    }

    // Events are deleted before the tracker row, then motion samples are uploaded while blocking
    // the caller.
    private fun removeTracker(trackerData: TrackerData) {
        eventStorage.deleteAllForTracker(trackerData.id)
        trackerStorage.deleteTracker(trackerData)
        runBlocking {
            motionDataRepository.uploadSamples()
        }
    }

    // Only ACTIVATED is forwarded. The listener is registered only after a failed start, so this
    // retries from Error.
    private fun onLifeCycleEvent(lifeCycleEvent: LifeCycleEvent) {
        if (lifeCycleEvent.lifeCycleState == LifeCycleEvent.LifeCycleState.ACTIVATED) {
            stateMachine.handleEvent(TrackerEvent.Activated)
        }
    }

    // Telemetry is sent asynchronously; local resume and the backend request start on the caller's
    // thread.
    override fun resume() {
        sdkScope.launch {
            telemetryService.submitEvent(
                TelemetryEvent(TelemetryEvent.Type.TrackerResume, Instant.now(), mapOf("processTime" to StartupInitializer.get().toString())),
            )
        }

        resumeLocalTracker()
    }

    // The listener receives the error on the main dispatcher with null tracker data, and a stop is
    // requested even when no listener is set.
    fun onError(exception: ApiException2) {
        trackerDataListener?.also { trackerDataListener ->
            sdkScope.launch(dispatcherProvider.main()) {
                Log.e(TAG, "sendFailEvent: Notify tracker data listener! hashcode=${trackerDataListener.hashCode()}")
                trackerDataListener.onTrackerError(null, exception)
            }
        }

        requestStop()
    }

    private fun applyTrackerState(trackerData: TrackerData?, source: TrackerStateSource.Source) {
        // A null or CLOSED tracker clears the processor and requests a stop; any other tracker
        // schedules a processor start.
        if (trackerData == null || trackerData.state == TrackerState.CLOSED) {
            trackerProcessor = null
            // The stop runs later on the main dispatcher, after this method has returned.
            sdkScope.launch(dispatcherProvider.main()) { requestStop() }
        } else {
            scheduleTrackerProcessorStart(trackerData, source)
        }

        // Listeners see pre-check-in data when tracking ends and the tracker data otherwise;
        // nothing is sent when no listener is set.
        trackerDataListener?.also { trackerDataListener ->
            if (trackerData == null || trackerData.state == TrackerState.CLOSED) {
                notifyTrackerData(TrackerDataPreCheckIn)
            } else {
                notifyTrackerData(trackerData)
            }
        }
    }

    // The listener field is read when the coroutine runs on main, not when it is scheduled.
    private fun notifyTrackerData(trackerData: TrackerDataX) {
        sdkScope.launch (dispatcherProvider.main()){
            trackerDataListener?.onTrackerUpdate(trackerData)
        }
    }

    // The same buffer goes to the strategy factory and the position monitor; null detaches both,
    // and without a position monitor only the factory is updated.
    private fun registerPositionProvider(provider: TrackingEventBuffer?) {
        positionStrategyHandlerFactory.setCallback(provider)
        monitors.getMonitor(MonitorType.POSITION, PositionMonitor2::class.java)
            ?.setTrackingEventBuffer(provider)
    }

    // Picks the tracker with the latest check-in time
    private fun findLatestTracker(localTrackers: Set<TrackerData>): TrackerData? {
            // Returns null for an empty set; when check-in times tie, the first tracker in
            // iteration order wins.
            return localTrackers.maxByOrNull { it.checkedInAt.toEpochMilli() }
    }

    private fun findTrackerById(localTrackers: Set<TrackerData>, trackerId: TrackerId): TrackerData? {
        // Returns the first tracker with a matching id, or null.
        return localTrackers.find { it.id == trackerId }
    }

    private fun scheduleTrackerProcessorStart(
        newTrackerData: TrackerData,
        source: TrackerStateSource.Source,
    ) {
        Log.d(
            TAG,
            "startTrackerProcessor() hash=${hashCode()} thread=${Thread.currentThread().id}" +
                " trackerDataListener=${trackerDataListener?.hashCode() ?: 0}" +
                " trackerData=${newTrackerData.hashCode()} trackerDataId=${newTrackerData.id.value()}" +
                " trackerProcessor hash=${trackerProcessor?.hashCode()}"
        )
        // Queued through execute, so the processor is created only once the service is running.
        execute { startTrackerProcessor(newTrackerData, source) }
    }

    // Synchronized on the manager, a different lock from the state machine's, so the new-tracker
    // check and the assignment below are not interleaved with another call.
    @Synchronized
    private fun startTrackerProcessor(
        newTrackerData: TrackerData,
        source: TrackerStateSource.Source,
        ) {
        // Example: if tracker T1 is active and T1 is applied again, nothing is rebuilt; applying
        // T2 replaces the processor.
        if (!isNewTracker(newTrackerData)) {
            Log.w(
            TAG,
                "trackerProcessor already exists -> no need to start tracker processor",
            )
            return
        }
        Log.d(TAG, "startTrackerProcessor: Create a new TrackerProcessor")
        // The buffer stores events under the tracker id and is registered as the position provider
        // before the manager is built.
        val eventProcessor = TrackingEventBufferImpl(eventStorage, newTrackerData.id)
        registerPositionProvider(eventProcessor)
        val newProcessor = TrackingManager(
                context,
                serverClock,
                monitors,
                beaconFlow,
                checkoutWarningMonitor,
                heartbeatMonitor,
                trackerStorage,
                eventProcessor,
                sensorDataFeatureProcessor,
                newTrackerData,
                sdkScope,
                locationOutdatedManager,
                trackerDataListener,
                flushResults,
                warningManager,
                trackingParametersAdapter,
                telemetryService,
                motionDataRepository,
                stateChangeEventListener
            )

        // The processor is published before tracking starts, so onEvent can reach it from this
        // point on.
        trackerProcessor = newProcessor
        // The buffer is linked back to the processor before tracking starts.
        eventProcessor.setTrackerStateSource(newProcessor)
        newProcessor.startTracking(source)
        // When the processor stops, the service is stopped and listeners are told that no tracker
        // is checked in.
        newProcessor.setOnStopCallback { stopTrackingServiceAndNotify() }
    }

    private fun stopTrackingServiceAndNotify() {
        requestStop()
        // Called directly on the current thread, unlike notifyTrackerData, which posts to main.
        trackerDataListener?.onTrackerUpdate(TrackerDataPreCheckIn)
    }

    private fun isNewTracker(newTrackerData: TrackerData): Boolean {
        val activeTrackerId = trackerProcessor?.getTrackerData()?.id
        // With no active processor the id is null, so any tracker counts as new.
        return newTrackerData.id != activeTrackerId
    }

    // Example: success gives {result=success, processTime=…}; a failure with message m gives
    // {result=failure, message=m, processTime=…}. A null message becomes an empty string.
    private suspend fun sendServiceStartTelemetry(exception: IllegalStateException? = null) {

        val message = exception?.message ?: ""
        var additionalMap: Map<String, String> =
            if (exception == null) {
                mapOf<String, String>("result" to "success")
            } else {
                mapOf<String, String>("result" to "failure", "message" to message)
            }

        additionalMap= additionalMap+("processTime" to StartupInitializer.get().toString())

        telemetryService.submitEvent(
            TelemetryEvent(TelemetryEvent.Type.ServiceStart, Instant.now(), additionalMap),
        )

    }

    companion object {
          /**
           * Log tag shared by every log call in this class.
           */
          private val TAG: String = TrackersManager2::class.java.simpleName
    }
}
