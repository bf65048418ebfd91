/*
 * Turns tracker callbacks into journey state requests on the JourneyStateManager and into
 * StateEvents sent through the stateChangeEventListener. onTrackerStateChanged picks a private
 * handler by TrackerState, and most handlers read the current state value before asking for a
 * transition. Errors go through handleTrackerException in two passes over the same error code:
 * first a state change, then an optional event. Checkout warnings go to an optional
 * CheckoutWarningListener. All decisions read shared data from JourneyContext and the state
 * manager.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import android.util.Log

import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.CheckingOutReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.DravaTraReason
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.ApiException2
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor
import com.zalririx.sdk.internal.services.station.StationMapper
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerListener
import com.zalririx.sdk.internal.stateMachine.domains.PositionProviderStatusChanged
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent
import com.zalririx.sdk.internal.utils.DispatcherProvider

import java.util.EnumSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * stateChangeEventListener runs directly on the calling thread. The checkout warning callback is
 * the only one in this class that is launched in sdkScope.
 */
internal class JourneyTrackerListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val stateChangeEventListener: (StateEvent) -> Unit
) : TrackerListener {
    /**
     * Read once at construction, so this keeps the monitor the context held at that time.
     */
    private val connectivityManager: ConnectivityMonitor = journeyContext.connectivityMonitor
    /**
     * Read when each CHECKOUT_WARNING arrives. Setting it to null through the setter stops later
     * warnings from being delivered.
     */
    private var checkoutWarningListener: CheckoutWarningListener? = null

    fun setCheckoutWarningListener(checkoutWarningListener: CheckoutWarningListener?) {
        this.checkoutWarningListener = checkoutWarningListener
    }

    /**
     * Moves the journey state according to the state reported by the tracker.
     */
    override fun onTrackerStateChanged(
        tracker: Tracker,
        trackerData: TrackerDataX,
        trackerState: TrackerState
    ) {
        Log.d(
            TAG + "#onTrackerStateChanged",
            "onUpdate() -> trackerState=" + trackerState.name
        )

        // NOT_LOADED causes no state change.
        when (trackerState) {
            TrackerState.NOT_LOADED -> {}
            // Acts only when the current state value is 1. In any other state this does nothing.
            TrackerState.CHECK_IN -> checkNotReadyConditions()
            TrackerState.TRACKING -> handleTracking(tracker)
            // CHECKOUT needs trackerData to be a TrackerData, because the cast is what exposes the
            // checking-out reasons.
            TrackerState.CHECKOUT -> handleCheckingOut((trackerData as TrackerData).checkingOutReasons)
            TrackerState.CLOSING -> handleClosing()
            TrackerState.CLOSED -> {
                // The source falls back to APP when the data is not a TrackerData or its
                // closingSource is null. A backend-closed TrackerData stays BACKEND, while a plain
                // TrackerDataX always closes as APP.
                val closingSource = if (trackerData is TrackerData) trackerData
                    .closingSource ?: JourneyTracking.ClosingSource.APP else JourneyTracking.ClosingSource.APP
                // CLOSED needs a non-null trackerId. The !! throws otherwise.
                val trackerId = tracker.trackerId!!
                closeTracker(trackerId, closingSource)
            }
        }
    }

    override fun onTrackerError(
        tracker: Tracker,
        e: ApiException2
    ) {
        Log.e(TAG, "onError() -> trackerId=" + tracker.trackerId);
        // The tracker's id may be null. Only TRACKER_NOT_ACTIVE uses it, and it skips both the
        // state change and the event when it is null.
        handleTrackerException(e, tracker.trackerId)
    }

    override fun onTrackerWarning(trackerWarning: TrackerWarning) {
        Log.d(TAG, "onWarning() ->" + trackerWarning.name)
        when (trackerWarning) {
            // TIMEOUT warnings are only logged.
            TrackerWarning.TIMEOUT -> {}
            TrackerWarning.CHECKOUT_WARNING -> {
                // The listener is copied into a local first, so the coroutine calls the one that
                // was set when the warning arrived, even if the field changes before it runs.
                val listener = checkoutWarningListener
                if (listener != null) {
                    sdkScope.launch(dispatcherProvider.default()) {
                        listener.onCheckoutWarning()
                    }
                }
            }
        }
    }

    /**
     * Not private, so it can also be called outside onTrackerError. The state change and the event
     * are decided separately from the same errorCode.
     */
    fun handleTrackerException(
        trackerException: ApiException2,
        id: TrackerId?
    ) {
        // Read before any transition, so every state-value check below refers to the state at the
        // time of the error.
        val currentState = journeyStateManager.getCurrentState()
        val type = trackerException.errorCode
        val message = trackerException.message
        Log.e(
            TAG + "#trackerError",
            "TrackerExceptionType: type=" + type + " Message=" + message,
            trackerException
        )
        when (type) {
            ApiException2.ErrorCode.TRACKER_NOT_ACTIVE -> if (id != null) {
                journeyStateManager.setStateToClosed(id, JourneyTracking.ClosingSource.BACKEND)
            }
            // ALREADY_EXISTS changes no state and sends no event.
            ApiException2.ErrorCode.ALREADY_EXISTS -> {}
            // This return also skips the event pass. NOT_FOUND in state 2 does nothing at all,
            // while in state 5 it becomes not ready with SERVER_FAILURE and sends ServerFailure.
            ApiException2.ErrorCode.NOT_FOUND, ApiException2.ErrorCode.ENTITY_NOT_FOUND -> if (!(currentState.value == 1 || currentState.value == 2 || currentState.value == 3)) {
                journeyStateManager.setStateToNotReadyWithReason(NotReadyReason.SERVER_FAILURE)
            } else {
                // in state 1, 2 or 3 no state event is sent
                return
            }

            // Insolvency and missing user info both request the ready state and send
            // OtherCheckinError.
            ApiException2.ErrorCode.USER_INSOLVENT -> journeyStateManager.requestReadyState()
            ApiException2.ErrorCode.UNABLE_TO_DISPLAY -> journeyStateManager.setStateToNotReadyWithReason(
                NotReadyReason.UNABLE_TO_DISPLAY_TICKET
            )
            ApiException2.ErrorCode.USER_INFO_REQUIRED -> journeyStateManager.requestReadyState()
            ApiException2.ErrorCode.TRACKING_ELSEWHERE -> journeyStateManager.setStateToNotReadyWithReason(
                NotReadyReason.TRACKING_ELSEWHERE
            )
            // Connection errors change state only in state 5, but ServerFailure is sent in every
            // state. NO_CONNECTION in state 2 therefore sends only the event.
            ApiException2.ErrorCode.NO_CONNECTION, ApiException2.ErrorCode.CONNECTION_TIMEOUT -> if (currentState.value == 5) {
                journeyStateManager.setStateToNotReadyWithReason(NotReadyReason.CONNECTIVITY)
            }
            ApiException2.ErrorCode.COMMUNITY_MISMATCH -> if (currentState.value == 5) {
                Log.d(
                    TAG + "#trackerError",
                    "From: " + currentState.javaClass.simpleName
                            + " To: TEMPORARY_FAILURE"
                )
                journeyStateManager.setStateToNotReadyWithReason(NotReadyReason.SERVER_FAILURE)
            }
            ApiException2.ErrorCode.STATION_NOT_FOUND -> if (currentState.value == 5) {
                journeyStateManager.setStateToNotReadyWithReason(NotReadyReason.NO_NEARBY_STATION)
            }
            ApiException2.ErrorCode.UNKNOWN_API_ERROR -> journeyStateManager.requestReadyState()
            ApiException2.ErrorCode.INTERNAL -> journeyStateManager.setStateToNotReadyWithReason(
                NotReadyReason.SERVER_FAILURE
            )
            ApiException2.ErrorCode.TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION -> journeyStateManager.setStateToNotReadyWithReason(
                NotReadyReason.EXPIRED_CLIENT
            )
        }

        // This `when` is used as an expression, so it must cover every ErrorCode. A new code needs
        // a branch here as well as above.
        val stateEvent: StateEvent? = when (type) {
            ApiException2.ErrorCode.ALREADY_EXISTS -> null
            ApiException2.ErrorCode.UNABLE_TO_DISPLAY ->
                null
            ApiException2.ErrorCode.USER_INSOLVENT, ApiException2.ErrorCode.USER_INFO_REQUIRED ->
                StateEvent.OtherCheckinError(StationMapper.mapStations(journeyContext.activeStations()))

            // ServerFailure carries trackerException.code, not the errorCode enum that drives
            // these branches.
            ApiException2.ErrorCode.NOT_FOUND, ApiException2.ErrorCode.ENTITY_NOT_FOUND, ApiException2.ErrorCode.UNKNOWN_API_ERROR, ApiException2.ErrorCode.INTERNAL ->
                StateEvent.ServerFailure(trackerException.code)
            ApiException2.ErrorCode.TRACKER_NOT_ACTIVE -> if (id != null) StateEvent.TrackerNotActive(
                id
            ) else null
            ApiException2.ErrorCode.TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION -> StateEvent.UnsupportedClientVersion
            ApiException2.ErrorCode.TRACKING_ELSEWHERE -> StateEvent.TrackingElsewhere
            ApiException2.ErrorCode.NO_CONNECTION, ApiException2.ErrorCode.CONNECTION_TIMEOUT, ApiException2.ErrorCode.COMMUNITY_MISMATCH, ApiException2.ErrorCode.STATION_NOT_FOUND -> StateEvent.ServerFailure(
                trackerException.code
            )
        }

        // A null result means no event is sent for this error.
        if (stateEvent != null) {
            stateChangeEventListener.invoke(stateEvent)
        }
    }

    /**
     * Builds not-ready reasons from accuracy, connectivity and airplane mode, and only in state 1.
     * With no connection and airplane mode on, the set is {CONNECTIVITY, AIRPLANE_MODE_ENABLED}.
     * With none of these present, the ready state is requested.
     */
    private fun checkNotReadyConditions() {
        if (journeyStateManager.getCurrentState().value == 1) {
            val notReadyReasons = EnumSet.noneOf(NotReadyReason::class.java)

            if (!journeyContext.positionMonitor.isAccuracyAppropriate) {
                notReadyReasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
            }
            val connection = connectivityManager.connection

            // A null connection counts as no connection, the same as Connection.none.
            if (connection != null && connection != ConnectivityEvent.Connection.none) {
                notReadyReasons.remove(NotReadyReason.CONNECTIVITY)
            } else {
                notReadyReasons.add(NotReadyReason.CONNECTIVITY)
            }
            if (connectivityManager.isAirplaneModeOn) {
                notReadyReasons.add(NotReadyReason.AIRPLANE_MODE_ENABLED)
            }
            if (notReadyReasons.isEmpty()) {
                journeyStateManager.requestReadyState()
            } else {
                journeyStateManager.requestNotReadyState(notReadyReasons)
            }
        }
    }

    private fun handleTracking(tracker: Tracker) {
        val locationServiceStatus = journeyContext.positionProviderStatus
        val currentState = journeyStateManager.getCurrentState()

        // goes idle unless the state value is 1 or the state manager rejects the position status
        if (currentState.value != 1 && journeyStateManager.isPositionStatusAcceptable(
                locationServiceStatus,
                connectivityManager.isAirplaneModeOn
            )
        ) {
            // LOCATION_SERVICE_NOT_AVAILABLE is always a reason. Coarse permission without fine
            // permission adds LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION.
            val trackerIdleReasons =
                EnumSet.of(DravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE)

            if (locationPermissionChecker.hasCoarseLocationPermission()
                && !locationPermissionChecker.hasFineLocationPermission()
            ) {
                trackerIdleReasons.add(DravaTraReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION)
            }

            // The position status event is sent before the state moves to DravaTra. It reports
            // whether the provider is ENABLED, whether accuracy is appropriate, and the current
            // permission.
            stateChangeEventListener.invoke(
                PositionProviderStatusChanged(
                    locationServiceStatus == PositionProviderStatus.ENABLED,
                    journeyContext.positionMonitor.isAccuracyAppropriate,
                    locationPermissionChecker.locationPermission()
                )
            )

            journeyStateManager.setStateToDravaTra(trackerIdleReasons)
        } else {
            // Reached in state 1 or when isPositionStatusAcceptable returns false. In both cases
            // the journey tracks this tracker.
            journeyStateManager.setStateToTracking(tracker)
        }
    }

    private fun handleCheckingOut(reasons: Set<CheckingOutReason>) {
        Log.d(TAG, "trackerIsCheckingOut() -> $reasons")

        val currentState = journeyStateManager.getCurrentState().value

        // Checking out is accepted only from state values 1, 7 and 13. In any other state the
        // tracker's CHECKOUT is ignored.
        if (currentState == 1 || currentState == 7 || currentState == 13) {
            journeyStateManager.setStateToCheckingOut(reasons)
        }
    }

    private fun closeTracker(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {
        journeyStateManager.setStateToClosed(trackerId, closingSource)
    }

    private fun handleClosing() {
        Log.d(TAG, "trackerIsClosing()")

        val currentState = journeyStateManager.getCurrentState().value

        // Closing is accepted from state values 1, 7, 11 and 13. Compared with checking out, this
        // adds 11.
        if (currentState == 1 || currentState == 7 || currentState == 11 || currentState == 13) {
            journeyStateManager.setStateToClosing()
        }
    }

    companion object {
        private const val TAG = "JourneyTracking#TrackerListenerImpl"
    }
}
