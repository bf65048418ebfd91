/*
 * Drives one device position provider for a changing set of position listeners, running it at the
 * strongest accuracy level any listener asks for and restarting it when that level changes. Adding
 * the first listener wires the status and provider callbacks. start() then launches a retrying
 * coroutine that starts the provider, which delivers batches through positionsCallback into
 * handlePosition and onPositionReceived. Those filter mock positions, fan out to listeners and
 * feed the accuracy and provider-switching strategies. Provider status lives in one field and
 * reaches status listeners only when it changes; start, stop and provider swaps lock on the
 * instance, and each listener set has its own lock.
 */
package com.zalririx.sdk.internal.services.position

import arrow.core.Either
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import com.zalririx.sdk.internal.services.position.accuracy.HighAccuracyStrategyFactory
import com.zalririx.sdk.internal.services.position.accuracy.PositionAccuracyStrategy
import com.zalririx.sdk.internal.services.position.accuracy.PositionProviderFactory
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyHandler
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.state.StationLookupManager
import com.zalririx.sdk.internal.services.station.StationLookupState
import com.zalririx.sdk.internal.services.tracking.TrackingEventBuffer
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.stateMachine.domains.MockLocationDetected
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent
import com.zalririx.sdk.internal.telemetry.TelemetryService
import com.zalririx.sdk.internal.utils.maxBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * stateChangeEventListener receives events raised here: MockLocationDetected for rejected
 * positions, and StationsUpdated(Disabled) when start is refused because station lookup is off.
 */
internal open class PositionMonitor2(
    positionProviderFactory: PositionProviderFactory,
    private val serverClock: ServerClock,
    private val locationVerifier: LocationVerifier,
    private val stationLookupInformer: StationLookupManager,
    private val journeyStateInformer: JourneyStateHolder,
    private val positionStrategyHandlerFactory: PositionStrategyFactory,
    private val telemetryService: TelemetryService,
    private val sdkScope: CoroutineScope,
    private val stateChangeEventListener: (StateEvent) -> Unit
) : PositionMonitor {
    companion object {
        private val TAG: String = PositionMonitor2::class.java.simpleName
    }
    /**
     * While this is null, storeException still submits telemetry but pushes no DataEvent, and
     * logPositionCount records nothing.
     */
    private var trackingEventBufferRef: TrackingEventBuffer? = null
    /**
     * Must be assigned before the first listener is added during a tracking journey state, because
     * updateHighAccuracyStrategy invokes it there and an unassigned lateinit throws.
     */
    lateinit var backgroundHighAccuracyStrategyName: () -> BackgroundHighAccuracyStrategyName

    private val positionProviderFactory: PositionProviderFactory = positionProviderFactory

    private var locationStatusListener: PositionProviderBase? = null
    private var statusJob: Job? = null

    /**
     * The handler is replaced before the provider swap, so the handler that startPositionJob
     * starts on success matches the new mode; if the new mode maps to the same provider type, only
     * the handler changes.
     */
    override var locationMode: LocationMode = LocationMode.FUSED
        set(providerStrategy) {
            if (field == providerStrategy) {
                // we already use that mode
                return
            }

            positionStrategyHandler = positionStrategyHandlerFactory.create(providerStrategy)
            switchToPositionProvider(providerStrategy.toProviderType())

            field = providerStrategy
        }

    /**
     * Initializers run top to bottom, so these read locationMode's initial FUSED value; the !!
     * makes construction throw NullPointerException if the factory returns no provider for that
     * type.
     */
    private var providerType: PositionProviderType = locationMode.toProviderType()
    private var positionProvider: PositionProvider = positionProviderFactory.create(providerType)!!
    private var positionStrategyHandler: PositionStrategyHandler =
        positionStrategyHandlerFactory.create(locationMode)

    private val highAccuracyStrategyFactory = HighAccuracyStrategyFactory(this@PositionMonitor2)
    /**
     * Starts with the default strategy; updateHighAccuracyStrategy replaces it only while in a
     * tracking state.
     */
    private var positionAccuracyStrategy: PositionAccuracyStrategy =
        highAccuracyStrategyFactory.create(BackgroundHighAccuracyStrategyName.defaultStrategy())

    /**
     * Level passed to provider.start on each attempt; it is recomputed from listeners in several
     * places, and a value set by setAccuracyLevel holds only until the next recomputation.
     */
    private var accuracyLevel: PositioningAccuracyLevel = PositioningAccuracyLevel.BALANCED
    private val statusListeners = mutableSetOf<PositionProviderStatusListener>()
    private val resolvableExceptionListeners = mutableSetOf<PositionResolvableExceptionListener>()
    /**
     * This is the only listener set that is itself synchronized, so notifyPosition's copy and the
     * size and emptiness checks can read it without an explicit lock.
     */
    private val positionListeners: MutableSet<PositionListener> =
        Collections.synchronizedSet(HashSet<PositionListener>())

    private var providerStatus: PositionProviderStatus = PositionProviderStatus.DISABLED
    /**
     * Seeded with the construction time in seconds; logPosition briefly overwrites it with the
     * elapsed interval before resetting it to the current time.
     */
    private var lastPositionSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    // Adds opt in for batched position handling.
    private val batchedPositionsEnabled = AtomicBoolean(false)

    /**
     * Read on every provider start attempt, so setting it affects only starts made afterwards.
     */
    private val mockLocationAllowed = AtomicBoolean(false)

    /**
     * Example: a batch of five events in default mode handles only the fifth; with
     * sendAllLocations on, all five are handled in list order. Either way the batch of five is
     * recorded by logPositionCount.
     */
    private val positionsCallback: (List<PositionEvent>) -> Unit = { positionEvents ->
        Log.d(TAG, "PositionMonitor: positionsCallback()")

        logPositionCount(positionEvents)

        if (batchedPositionsEnabled.get()) {
            positionEvents.forEach { positionEvent -> handlePosition(positionEvent) }
        } else {
            // An empty batch handles nothing and only logs a warning.
            positionEvents.lastOrNull()
                ?.let {
                    handlePosition(it)
                }
                ?: Log.w(TAG, "PositionMonitor: lastLocation was null")
        }
    }

    override val type: MonitorType = MonitorType.POSITION

    /**
     * call listeners' onPosition() with new position
     */
    private fun notifyPosition(position: PositionEvent) {
        // Copying snapshots the set under its own lock, so a listener may add or remove listeners
        // from inside its callback without disturbing this loop.
        ArrayList(positionListeners).forEach {
            it?.onPositionEvent(position)
        }
    }

    private fun updateHighAccuracyStrategy() {
        // We don't consider the BackgroundHighAccuracyStrategyName
        // while we are in any non-tracking state
        if (!isTrackingState()) return

        val requiredHighAccuracyStrategyName = backgroundHighAccuracyStrategyName.invoke()
        // The strategy is rebuilt only when the required name differs, so repeated calls keep the
        // existing instance and its state.
        if (positionAccuracyStrategy.strategyName != requiredHighAccuracyStrategyName) {
            positionAccuracyStrategy =
                highAccuracyStrategyFactory.create(requiredHighAccuracyStrategyName)
        }
    }

    private fun isTrackingState(): Boolean {
        // Only Tracking and DravaTra count as tracking; every other journey state yields false.
        return with(journeyStateInformer.journeyState) {
            (this is JourneyStateWithTracker.Tracking || this is JourneyStateWithTracker.DravaTra)
        }
    }

    private fun requiredAccuracyLevel(): PositioningAccuracyLevel {
        synchronized(positionListeners) {
            // The result is the listener level with the highest weight, with BALANCED passed to
            // maxBy as the fallback value.
            return positionListeners
                .map { it.accuracyLevel }
                .maxBy(PositioningAccuracyLevel.BALANCED) { it.weight }
        }
    }

    override fun sendAllLocations() {
        // Switches positionsCallback from last-only to every event; nothing in this class sets it
        // back to false.
        batchedPositionsEnabled.set(true)
    }

    override fun useLocationElapsedTime() {
        mockLocationAllowed.set(true)
    }

    override fun addListener(listener: PositionListener) {
        synchronized(positionListeners) {
            // add returns false for a listener already present, so re-adding one is a no-op and
            // does not restart the provider.
            when (positionListeners.add(listener)) {
                true -> {
                    // One-time wiring when the set goes from empty to one listener; the provider
                    // listener calls raiseAccuracyAndStart.
                    if (positionListeners.size == 1) {
                        startStatusListener()
                        updateHighAccuracyStrategy()
                        positionProvider.setListener { raiseAccuracyAndStart() }
                    }

                    // Recomputed from all listeners on every new listener, which also discards any
                    // level set through setAccuracyLevel.
                    accuracyLevel = requiredAccuracyLevel()
                    start()
                }

                else -> {}
            }
        }
    }

    private fun raiseAccuracyAndStart() {
        val requiredLevel = requiredAccuracyLevel()

        // Weights are compared so this path can only raise the level, never lower it, before
        // restarting.
        if (accuracyLevel.weight < requiredLevel.weight) {
            accuracyLevel = requiredLevel
        }

        start()
    }

    private fun setProviderStatus(newStatus: PositionProviderStatus) {
        // Repeated identical statuses are swallowed, so listeners hear each change once.
        if (providerStatus == newStatus) return

        providerStatus = newStatus
        notifyStatusListeners(statusListeners, newStatus)
    }

    fun checkPermission(): Boolean {
        // hasPermission asks the current provider, so the answer can change after a provider swap;
        // a false result also publishes NO_PERMISSION.
        return hasPermission().also { result ->
            if (!result) {
                setProviderStatus(PositionProviderStatus.NO_PERMISSION)
            }
        }
    }

    open fun getTrackingEventBuffer(): TrackingEventBuffer? {
        return trackingEventBufferRef
    }

    open fun setTrackingEventBuffer(buffer: TrackingEventBuffer?) {
        this.trackingEventBufferRef = buffer
    }

    private fun storeException(exception: Exception, attempt: Int = 0) {
        // Only ApiException yields a status code; for other exceptions the statusCode key is left
        // out.
        val code = if (exception is ApiException) exception.statusCode
            .toString() else null
        getTrackingEventBuffer()?.let { buffer ->
            val data = buildJsonObject {
                put("type", "position monitor failure")
                put("exception", exception::class.simpleName)
                put("message", exception.message)
                put("attempt", attempt)
                code?.let { put("statusCode", it) }
            }
            val event = DataEvent(
                "error", data, TrackingEventSource.APP, serverClock.currentTime()
            )
            buffer.pushEvent(event)
        }
        // Telemetry is submitted in a coroutine whether or not a buffer is set, with the attempt
        // index sent as a string.
        sdkScope.launch {
            val properties = buildMap {
                exception::class.simpleName?.let { put("error", it) }
                exception.message?.let { put("message", it) }
                put("attempt", attempt.toString())
            }

            val event = TelemetryEvent(
                TelemetryEvent.Type.PositionMonitorFailure,
                Instant.now(),
                properties
            )
            telemetryService.submitEvent(event)
        }
    }

    fun onPositionReceived(position: PositionEvent) {
        // Rejected positions never reach listeners or the accuracy strategy; each one emits
        // MockLocationDetected and sets RESOLUTION_REQUIRED.
        if (!locationVerifier.isAcceptable(position)) {
            Log.w(
                TAG,
                "PositionMonitor: newPositionReceived() from mock provider, will be ignored!"
            )
            stateChangeEventListener(MockLocationDetected)
            setProviderStatus(PositionProviderStatus.RESOLUTION_REQUIRED)
            return
        } else {
            // Listeners are notified before the status becomes ENABLED.
            notifyPosition(position)

            setProviderStatus(PositionProviderStatus.ENABLED)

            // The strategy decides from the current level, this position and the tracking state,
            // and start() is called every time it answers true.
            val shouldStartHighAccuracyStrategy =
                positionAccuracyStrategy
                    .shouldRequestHighAccuracy(
                        accuracyLevel,
                        position,
                        isTrackingState()
                    )
            if (shouldStartHighAccuracyStrategy) {
                positionAccuracyStrategy.start()
            }
        }
    }

    override fun clearListeners() {
        synchronized(positionListeners) {
            // Listeners are cleared and the monitor stopped even when the set was already empty.
            positionListeners.clear()
        }
        stopPositionMonitor()
    }

    private fun logPositionCount(positionEvents: List<PositionEvent>) {
        // Empty and single-event batches are not recorded.
        if (positionEvents.size <= 1) {
            return
        }

        getTrackingEventBuffer()?.let { buffer ->
            val data = buildJsonObject {
                put("count", positionEvents.size)
                // Example: first timestamp 1000 ms and last 4000 ms give a timeSpan of 3000.
                put(
                    "timeSpan",
                    positionEvents.last().timestamp.toEpochMilli() - positionEvents.first().timestamp.toEpochMilli()
                )
            }
            val event = DataEvent(
                "location-count", data,
                TrackingEventSource.APP, serverClock.currentTime()
            )
            buffer.pushEvent(event)
        }
    }

    /**
     * call listeners' onStatus()
     */
    private fun notifyStatusListeners(
        listeners: Set<PositionProviderStatusListener>,
        status: PositionProviderStatus
    ) {
        // Locks on the set passed in; for statusListeners this matches the lock used in
        // addListener.
        synchronized(listeners) {
            listeners.forEach { it.onPositionStatusChanged(status) }
        }
    }

    override fun addListener(listener: PositionProviderStatusListener) {
        synchronized(statusListeners) {
            statusListeners.add(listener)
        }
    }

    override fun removeListener(listener: PositionListener) {
        Log.d(
            TAG,
            "unregister() " + "listener=" + listener.hashCode() + " containing " + positionListeners.size + " elements"
        )
        synchronized(positionListeners) {
            when (positionListeners.remove(listener)) {
                true -> {
                    // Removing the last listener also calls positionProvider.stop, beyond what
                    // stop() does.
                    if (positionListeners.isEmpty()) {
                        stopPositionMonitor()
                    } else {
                        val requiredLevel = requiredAccuracyLevel()

                        // Only a drop in the required level restarts the provider; at an equal
                        // level the running provider is left untouched.
                        if (requiredLevel.weight < accuracyLevel.weight) {
                            accuracyLevel = requiredLevel
                            start()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun stop() {
        // Shares the instance lock with start, switchToPositionProvider and the @Synchronized
        // startPositionJob, so stopping cannot interleave with job creation.
        synchronized(this) {
            stopPositionProvider()
            clearProviderListener()
            setProviderStatus(PositionProviderStatus.DISABLED)
            // Recomputing here means the next start uses the listeners' level rather than any
            // earlier override.
            accuracyLevel = requiredAccuracyLevel()
            Log.d(TAG, "PositionMonitor: STOP | Accuracy: " + accuracyLevel)
        }
    }

    override fun setAccuracyLevel(newAccuracyLevel: PositioningAccuracyLevel) {
        // Applied immediately and restarts the provider, overriding the listener-derived level.
        accuracyLevel = newAccuracyLevel
        start()
    }

    override fun setInterval(millis: Long) {
        // Example: 60000 recomputes and restarts after 60 seconds in a coroutine; zero or a
        // negative value does it at once on the calling thread.
        if (millis > 0) {
            sdkScope.launch {
                delay(millis)
                accuracyLevel = requiredAccuracyLevel()
                start()
            }
        } else {
            accuracyLevel = requiredAccuracyLevel()
            start()
        }
    }

    private fun switchToPositionProvider(newProviderType: PositionProviderType) {
        if (providerType == newProviderType) {
            return
        }

        // A null from the factory leaves the current provider running and providerType unchanged.
        val positionProvider = positionProviderFactory.create(newProviderType) ?: return

        // stop runs before the swap so the old provider is stopped and its listener cleared;
        // stopPositionProvider captures that old provider before this block replaces it.
        stop()
        synchronized(this) {
            this.positionProvider = positionProvider
            providerType = newProviderType
            startStatusListener()
            // The job reads this.positionProvider on each attempt, so it must be started after the
            // swap.
            startPositionJob()
        }
    }

    override fun addResolvableExceptionListener(listener: PositionResolvableExceptionListener) {
        synchronized(resolvableExceptionListeners) {
            resolvableExceptionListeners += listener
        }
    }

    override fun removeResolvableExceptionListener(listener: PositionResolvableExceptionListener) {
        synchronized(resolvableExceptionListeners) {
            resolvableExceptionListeners -= listener
        }
    }

    override fun setHighAccuracyEnabled(active: Boolean) {
        // Only an enabling call with at least one listener of either kind has an effect; passing
        // false changes nothing here.
        if (active && (positionListeners.isNotEmpty() || statusListeners.isNotEmpty())) {
            startStatusListener()
        }
    }

    override val isAccuracyAppropriate: Boolean
        get() = positionProvider.isEnabled()

    open fun hasPermission(): Boolean {
        return positionProvider.isAvailable()
    }

    override fun start() {
        synchronized(this) {
            // With station lookup disabled the provider is never touched, and each call emits
            // StationsUpdated(Disabled) instead.
            if (stationLookupInformer.isStationLookupEnabled()) {
                if (checkPermission()) {
                    startPositionJob()
                } else {
                    Log.d(TAG, "PositionMonitor: START -> !checkPermission()")
                }
            } else {
                Log.d(
                    TAG,
                    "start requested, but ignoring because station lookup is disabled"
                )
                stateChangeEventListener(
                    StateEvent.StationsUpdated(StationLookupState.Disabled)
                )
            }
        }
    }

    /**
     * Only used for listening for position provider status
     */
    private fun startStatusListener() {
        if (!stationLookupInformer.isStationLookupEnabled()) {
            Log.d(
                TAG,
                "startStatusListener requested, but ignoring because lookup is not enabled"
            )
            return
        }

        if (!checkPermission()) {
            return
        }

        // Provider status changes go through setProviderStatus, so they are deduplicated like
        // every other status.
        positionProvider.setStatusListener { setProviderStatus(it) }

        Log.d(
            TAG,
            "PositionMonitor: startStatusListener() locationStatusListener=" + ("" + locationStatusListener?.hashCode())
        )
    }

    private fun stopPositionMonitor() {
        Log.d(TAG, "PositionMonitor: stopPositionMonitor")
        stop()
        positionProvider.stop()
    }

    /**
     * stop listening to location updates and cancel any previously installed status
     * listener
     */
    private fun stopPositionProvider() {
        // Cancelling the retry job stops any pending start attempt or its 15-second wait.
        statusJob?.cancel()
        statusJob = null

        // Captured before launching so the coroutine stops the provider current at call time, even
        // if switchToPositionProvider replaces the field right after.
        val provider = positionProvider
        sdkScope.launch {
            val result = provider.stopProvider()
            if (result.isLeft()) {
                // The cast assumes the Left carries a PositionProviderException; any other value
                // throws ClassCastException inside this coroutine.
                this@PositionMonitor2.storeException(
                    (result as Either.Left).value as PositionMonitor.PositionProviderException
                )
            }
        }
    }

    private fun clearProviderListener() {
        positionProvider.clearListener()
    }

    private fun handlePosition(positionEvent: PositionEvent) {
        logPosition(positionEvent)

        // Events the verifier marks as valid mock events are dropped before any other step; every
        // other event reaches the strategy handler, including ones onPositionReceived rejects.
        if ((locationVerifier.isValidMockEvent(positionEvent)).not()) {
            onPositionReceived(positionEvent)
            positionStrategyHandler.onPositionEvent(positionEvent, providerType)
        }
    }

    private fun logPosition(position: PositionEvent) {
        // Example: previous value 1000 and now 1030 log an interval of 30 seconds, then the field
        // resets to 1030.
        lastPositionSeconds =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - lastPositionSeconds
        Log.i(
            TAG, String.format(
                "Received position: (%s, %s, %.0f, %s), interval: %d seconds, level: <%s>",
                position.getLatitude(),
                position.getLongitude(),
                position.accuracy,
                position.provider,
                lastPositionSeconds,
                accuracyLevel
            )
        )
        lastPositionSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    @Synchronized
    private fun startPositionJob() {
        // Cancelling the previous job keeps a single retry loop running at a time.
        statusJob?.cancel()

        val statusJob = sdkScope.launch {
            // Each attempt reads the current provider and accuracyLevel, so a retry uses whatever
            // values are set by then.
            retryWithDelay(3) { attempt ->
                when (val value = positionProvider.start(
                    accuracyLevel,
                    positionsCallback,
                    mockLocationAllowed.get()
                )) {
                    is Either.Right -> {
                        value.value
                        // On success the handler receives switchToPositionProvider as its
                        // callback, which lets it swap providers later.
                        positionStrategyHandler.start(this@PositionMonitor2::switchToPositionProvider)
                        setProviderStatus(PositionProviderStatus.ENABLED)
                        true
                    }

                    is Either.Left -> {
                        val exception = value.value as PositionMonitor.PositionProviderException
                        val status = exception.status
                        val cause = exception.cause
                        status?.let { setProviderStatus(it) }
                        // Resolvable failures that carry a status are handed to
                        // resolvable-exception listeners instead of being stored; all other
                        // failures are recorded with their attempt index.
                        if (status != null && cause is ResolvableApiException) {
                            synchronized(resolvableExceptionListeners) {
                                resolvableExceptionListeners.forEach { listener ->
                                    listener.onResolvableApiException(cause)
                                }
                            }
                        } else {
                            this@PositionMonitor2.storeException(exception, attempt)
                        }
                        // Returning false makes retryWithDelay wait before the next attempt.
                        false
                    }
                }
            }
        }

        statusJob.invokeOnCompletion {
            // The field is cleared only while it still refers to this job, so an older cancelled
            // job finishing later cannot wipe out a newer one.
            if (this@PositionMonitor2.statusJob === statusJob) {
                this@PositionMonitor2.statusJob = null
            }
        }
        this.statusJob = statusJob
    }

    private suspend fun retryWithDelay(
        times: Int,
        block: suspend (Int) -> Boolean
    ) {
        // Example: times 3 gives attempts 0, 1 and 2; each false waits 15 seconds, including after
        // the last, so three failures spend about 45 seconds in delays before the job completes.
        repeat(times) { attempt ->
            when (block(attempt)) {
                true -> return
                else -> delay(15_000L)
            }
        }
    }
}
