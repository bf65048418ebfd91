/*
 * Connects the journey tracking SDK to the app's TrackerRepository. A collector started at
 * construction turns each SDK tracking event into domain values and pushes them into replaying
 * shared flows for state, nearby stations, warnings and closed tracker ids, which callers then
 * observe. Check-in and check-out calls go straight to the SDK through sdkProxy, and a failed
 * check-in also pushes a not-ready state into the same state flow. The tracker and its mapped
 * details are set or cleared only by updateTracker during event handling, so ticket events and
 * getTrackerDetails reflect the last event that touched them.
 */
package app.info

import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import app.checkin.storage.CheckInStationStore
import app.repository.TrackerRepository
import app.sdk.mapping.CheckInMapper
import app.sdk.mapping.JourneyReasonMapper
import app.sdk.mapping.StationMapper
import app.sdk.mapping.TrackerMapper
import com.zalririx.common.domain.model.CheckInParameters
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.domain.model.JourneyTrackingWarning as Warning
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.Station
import com.zalririx.common.domain.model.TrackerDetails
import com.zalririx.common.domain.model.TrackerId
import com.zalririx.common.sdk.data.model.SdkJourneyTrackingEvent
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import timber.log.Timber

internal class JourneyTrackingRepository(
    private val sdkProxy: ZalririxSdkManager,
    private val sdkEventsFlow: SdkFlows,
    private val notificationManager: NotificationManagerCompat,
    private val checkInStationStore: CheckInStationStore,
    private val stationMapper: StationMapper,
    private val checkInParamsMapper: CheckInMapper,
    private val journeyTrackingMapper: JourneyReasonMapper,
    private val trackerDetailsMapper: TrackerMapper,
    zalririxNotification: Notification,
    applicationScope: CoroutineScope,
) : TrackerRepository {

    /**
     * Each flow has replay = 1 with DROP_OLDEST, so emit never suspends and a late subscriber
     * immediately gets the latest value.
     */
    private val trackerIdFlow: MutableSharedFlow<TrackerId>
    private val trackerIdSharedFlow: SharedFlow<TrackerId>

    /**
     * The replay cache of this flow is the only record of the current state; isCheckedIn reads it
     * directly.
     */
    private val stateFlow: MutableSharedFlow<SdkState>
    private val stationsFlow: MutableSharedFlow<List<Station>>
    private val stationsSharedFlow: SharedFlow<List<Station>>
    private val warningsFlow: MutableSharedFlow<List<Warning>>
    private val warningsSharedFlow: SharedFlow<List<Warning>>

    /**
     * Always derived from tracker in updateTracker, so the two fields are null together or set
     * together.
     */
    private var trackerDetails: TrackerDetails? = null
    private var tracker: Tracker? = null

    /**
     * The flows are assigned before the coroutines are launched because handleEvent emits into
     * them as soon as events arrive.
     */
    init {
        trackerIdFlow = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        trackerIdSharedFlow = trackerIdFlow.asSharedFlow()
        stateFlow = MutableSharedFlow(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        stationsFlow = MutableSharedFlow(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        stationsSharedFlow = stationsFlow.asSharedFlow()
        warningsFlow = MutableSharedFlow(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        warningsSharedFlow = warningsFlow.asSharedFlow()

        /*
         * Update the Notification of the JourneyTracking service to the
         * Notification provided by the host application.
         */
        applicationScope.launch {
            // sdkProxy.scope is collected, so the host notification is applied again to every SDK
            // instance it emits, not just the first.
            sdkProxy.scope.collect { sdk ->
                sdk.journeyTracking().updateServiceNotification(zalririxNotification)
            }
        }

        /*
         * Start event collection.
         */
        applicationScope.launch {
            // Runs for the lifetime of applicationScope; events are handled one at a time, in
            // arrival order.
            collectSdkEvents()
        }
    }

    /**
     * Each checkout warning becomes a success. An upstream exception becomes a single failure
     * item, after which the flow completes.
     */
    override fun getTrackerState(): Flow<Result<Unit>> {
        return sdkEventsFlow.checkoutWarningFlow().map {
            Result.success(it)
        }.catch {
            emit(Result.failure(it))
        }
    }

    /**
     * Safe call: this does nothing unless the last tracker-setting event was Tracking or DravaTra.
     */
    override fun addTicketClosedEvent() {
        tracker?.addTicketClosedEvent()
    }

    override fun addTicketOpenedEvent() {
        tracker?.addTicketOpenedEvent()
    }

    override fun stopTracking() {
        sdkProxy.journeyTracking.notifyState()
    }

    override fun getTrackerDetails(): TrackerDetails? {
        return trackerDetails
    }

    override suspend fun checkIn(): Boolean {
        // Only the current SDK instance is used. The first CloseTracker resolution ends checkIn
        // with its callback's answer; earlier unknown resolutions are logged and skipped, and a
        // list without one returns false.
        return sdkProxy.scope.first().notReadyResolutions().any { resolution ->
            when (resolution) {
                is NotReadyResolution.CloseTracker -> {
                    // Non-local return from checkIn: any does not continue past this resolution.
                    return suspendCancellableCoroutine { continuation ->
                        resolution.invoke {
                            // A null callback value counts as false.
                            continuation.resume(it == true)
                        }
                    }
                }
                else -> {
                    Timber.w("Unknown not ready resolution $resolution")
                    false
                }
            }
        }
    }

    override fun startTracking(): SharedFlow<List<Warning>> {
        return warningsSharedFlow
    }

    override fun observeTracker(): SharedFlow<List<Station>> {
        return stationsSharedFlow
    }

    /**
     * A null error means success. For example, CheckInError.Network maps to CONNECTIVITY, emits
     * SdkStateNotReady({CONNECTIVITY}) and returns a failure whose message is "Check-in Failure,
     * reason: CONNECTIVITY".
     */
    override suspend fun checkInWith(parameters: CheckInParameters): Result<Unit> {
        val sdkCheckInParameters = checkInParamsMapper.toCheckInParams(parameters)
        val checkInError = sdkProxy.journeyTracking.checkIn(
            parameters = sdkCheckInParameters,
        )

        val reason: JourneyTrackingNotReadyReason? = when (checkInError) {
            is CheckInError.Insolvent -> JourneyTrackingNotReadyReason.USER_INSOLVENT
            is CheckInError.UserInfoRequired -> JourneyTrackingNotReadyReason.MISSING_USER_DATA
            is CheckInError.Network -> JourneyTrackingNotReadyReason.CONNECTIVITY

            // InvalidState and Unknown both collapse to SERVER_FAILURE, so callers cannot tell
            // them apart.
            CheckInError.InvalidState,
            is CheckInError.Unknown,
            -> JourneyTrackingNotReadyReason.SERVER_FAILURE

            CheckInError.UserAgeMismatch ->
                JourneyTrackingNotReadyReason.AGE_REQUIREMENT_NOT_MET

            CheckInError.UserHasFullPass ->
                JourneyTrackingNotReadyReason.GENERAL_ABO_FULL_PASS

            null -> null
        }

        // The start station is stored only when the SDK reported no error, so clearStoredStation
        // in setCheckedIn pairs with this save.
        return if (reason == null) {
            // Save station
            val sdkStation = stationMapper.toDomainStation(sdkCheckInParameters.selectedStartStation)
            checkInStationStore.saveStation(sdkStation)

            Result.success(Unit)
        } else {
            // Observers of observeTicket see the failure as a not-ready state with exactly one
            // reason.
            stateFlow.emit(SdkState.SdkStateNotReady(reasons = setOf(reason)))
            Result.failure(Exception("Check-in Failure, reason: $reason"))
        }
    }

    override fun getVersionName(): String {
        return ZalririxSdk.versionName
    }

    override fun isTracking(): Boolean {
        return sdkProxy.journeyTracking.hasActiveTracker()
    }

    override fun isCheckedIn(): Boolean {
        // Returns false before any state has been emitted. For NotReady, it is true only when
        // TRACKING_ELSEWHERE is among the reasons, and null reasons count as false.
        return when (val state = stateFlow.replayCache.firstOrNull()) {
            is SdkState.SdkStateCheckingIn,
            is SdkState.SdkStateTracking,
            is SdkState.SdkStateDravaTra,
            is SdkState.SdkStateCheckingOut,
            is SdkState.SdkStateClosing,
            -> true

            is SdkState.SdkStateNotReady ->
                state.reasons?.contains(
                    JourneyTrackingNotReadyReason.TRACKING_ELSEWHERE,
                ) == true

            else -> false
        }
    }

    override suspend fun setCheckedIn(checkedIn: Boolean): Result<Unit> {
        return try {
            Timber.d("Checkout from warning: $checkedIn")
            // checkedIn is passed as force; the stored station is cleared only if checkOut returns
            // without throwing.
            sdkProxy.journeyTracking.checkOut(force = checkedIn)
            checkInStationStore.clearStoredStation()

            Result.success(Unit)
        } catch (exception: IllegalStateException) {
            // Only IllegalStateException is turned into a failure result; any other exception
            // propagates to the caller.
            Timber.w(exception, "checkOut ignored because of exception: ${exception.message}")

            Result.failure(exception)
        }
    }

    override fun observeCheckIn(): SharedFlow<TrackerId> {
        return trackerIdSharedFlow
    }

    /**
     * Returns the mutable flow itself, so callers can emit states that isCheckedIn will then read.
     */
    override fun observeTicket(): MutableSharedFlow<SdkState> {
        return stateFlow
    }

    private suspend fun collectSdkEvents() {
        sdkEventsFlow.trackingFlow().collect { event ->
            handleEvent(event)
        }
    }

    /**
     * Every branch emits into stateFlow; some also reset the tracker, stations or warnings, or
     * cancel notifications.
     */
    private suspend fun handleEvent(event: SdkJourneyTrackingEvent) {
        Timber.d("Received Tracking event: $event")

        // Notification ids are passed to cancel() as raw values
        when (event) {
            SdkJourneyTrackingEvent.CheckingIn -> {
                stateFlow.emit(SdkState.SdkStateCheckingIn)
            }
            is SdkJourneyTrackingEvent.CheckingOut -> {
                stateFlow.emit(
                    SdkState.SdkStateCheckingOut(
                        checkoutReasons = journeyTrackingMapper.toCheckingOutReasons(event.reasons),
                    ),
                )

                // Entering check-out cancels two notifications by id.
                notificationManager.cancel(57386)
                notificationManager.cancel(57382)
            }
            is SdkJourneyTrackingEvent.Closed -> {
                // Closed, Ready and Sync all clear the tracker, so ticket events stop reaching the
                // SDK after them.
                updateTracker(null)
                // Converts the SDK tracker id into the domain TrackerId; it is emitted on
                // trackerIdFlow before the closed state.
                val correctTrackerId = TrackerId(event.trackerId.value())
                trackerIdFlow.emit(correctTrackerId)
                stateFlow.emit(
                    SdkState.SdkStateClosed(
                        trackerId = correctTrackerId,
                    ),
                )
                // An empty list tells station observers that there are no stations, instead of
                // leaving the last list in the replay.
                stationsFlow.emit(listOf())

                notificationManager.cancel(57383)
                notificationManager.cancel(57382)
            }
            SdkJourneyTrackingEvent.Closing -> {
                stateFlow.emit(SdkState.SdkStateClosing)
            }
            is SdkJourneyTrackingEvent.NotReady -> {
                stateFlow.emit(
                    SdkState.SdkStateNotReady(
                        reasons = journeyTrackingMapper.toNotReadyReasons(event.reasons),
                    ),
                )
                stationsFlow.emit(listOf())
            }
            is SdkJourneyTrackingEvent.Ready -> {
                updateTracker(null)
                val stations = event.nearbyStations.map { station ->
                    stationMapper.toDomainStation(station)
                }
                stateFlow.emit(
                    SdkState.SdkStateReady(
                        nearbyStations = stations,
                    ),
                )
                // The stations flow receives the same mapped stations that the ready state
                // carries.
                stationsFlow.emit(
                    event.nearbyStations.map { station ->
                        stationMapper.toDomainStation(station)
                    },
                )
            }
            SdkJourneyTrackingEvent.Sync -> {
                updateTracker(null)
                stateFlow.emit(SdkState.SdkStateSync)
                stationsFlow.emit(listOf())
            }
            is SdkJourneyTrackingEvent.Tracking -> {
                // Tracking and DravaTra are the only events that store a tracker, and only
                // then do ticket events reach the SDK.
                updateTracker(event.tracker)
                stateFlow.emit(
                    SdkState.SdkStateTracking(
                        trackerDetails = trackerDetailsMapper.toTrackerDetails(event.tracker),
                    ),
                )

                // Only one notification is cancelled here, unlike Closed and CheckingOut, which
                // cancel two.
                notificationManager.cancel(57383)
            }
            is SdkJourneyTrackingEvent.DravaTra -> {
                updateTracker(event.tracker)
                stateFlow.emit(
                    SdkState.SdkStateDravaTra(
                        reasons = journeyTrackingMapper.toDravaTraReasons(event.reasons),
                    ),
                )
            }
            is SdkJourneyTrackingEvent.WarningsChanged -> {
                // The same warnings list goes to the state flow and to warningsFlow, which
                // startTracking exposes.
                val warnings = journeyTrackingMapper.toWarnings(event.warnings)
                stateFlow.emit(
                    SdkState.SdkStateWarningsChanged(
                        warnings = warnings,
                    ),
                )
                warningsFlow.emit(warnings)
            }
        }
    }

    /**
     * Passing null clears both the tracker and its details; a non-null tracker is mapped once here
     * and cached for getTrackerDetails.
     */
    private fun updateTracker(tracker: Tracker?) {
        trackerDetails = tracker?.let { value ->
            trackerDetailsMapper.toTrackerDetails(value)
        }
        this.tracker = tracker
    }
}
