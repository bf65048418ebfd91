package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.internal.JourneyEvent
import com.zalririx.sdk.internal.services.station.StationListener
import com.zalririx.sdk.internal.services.station.TimedStations
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.NotReadyState

import java.util.EnumSet

/**
 * [StationListener] to update the NotReadyReasons
 */
internal class JourneyNotReadyReasonUpdater(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager
) : StationListener {
    /**
     * Stations are stored before re-evaluating, so the readiness check runs against the new
     * stations.
     */
    override fun onStationsUpdated(stations: TimedStations) {
        journeyContext.timedStations = stations
        // Re-runs the auth check with the stored auth state. When not authorized, a station change
        // leaves the journey state untouched.
        onAuthStateChanged(journeyContext.authState)
    }

    /**
     * The context is reset first, so applyServerFailureReason reads the auth state from the
     * context after the reset.
     */
    override fun onError(e: JourneyEvent) {
        journeyContext.resetStations()
        applyServerFailureReason()
    }

    /**
     * Does nothing unless authorized. In any state value other than 2 the reason set stays empty,
     * so an authorized update requests the ready state. For example, reasons {CONNECTIVITY,
     * AIRPLANE_MODE_ENABLED} shrink to {AIRPLANE_MODE_ENABLED}, and the journey stays not ready.
     */
    fun onAuthStateChanged(authState: AuthState) {
        if (authState is AuthState.Authorized) {
            val currentState: JourneyState = journeyStateManager.getCurrentState()
            // if Authorized we update reasons to drop reasons that can be dropped by definition
            val newReasons = EnumSet.noneOf(NotReadyReason::class.java)
            // 2 is the value of the not ready state
            if (currentState.value == 2) {
                // retain reasons except those that should be cleared
                newReasons.addAll((currentState as NotReadyState).reasons)
                // Only these five reasons are cleared. Others, such as TRACKING_ELSEWHERE or
                // EXPIRED_CLIENT, survive and keep the journey not ready.
                newReasons.removeAll(
                    EnumSet.of(
                        NotReadyReason.NO_NEARBY_STATION,
                        NotReadyReason.LOADING_STATIONS,
                        NotReadyReason.SERVER_FAILURE,
                        NotReadyReason.CONNECTIVITY,
                        NotReadyReason.STATION_LOOKUP_DISABLED
                    )
                )
            }
            if (newReasons.isEmpty()) {
                journeyStateManager.requestReadyState()
            } else {
                journeyStateManager.requestNotReadyState(newReasons)
            }
        }
    }

    /**
     * When authorized, a not ready journey gets the server failure reason added and a journey in state 3
     * is requested to be not ready with reason server failure; otherwise the state is set to sync.
     */
    private fun applyServerFailureReason() {
        val authState: AuthState = journeyContext.authState
        val currentState: JourneyState = journeyStateManager.getCurrentState()
        if (authState is AuthState.Authorized) {
            // Any other state value leaves the journey state unchanged while authorized.
            when (currentState.value) {
                2 -> {
                    val reasons: EnumSet<NotReadyReason> =
                        EnumSet.copyOf((currentState as NotReadyState).reasons)
                    if (!reasons.contains(NotReadyReason.SERVER_FAILURE)) {
                        // Existing reasons are kept and SERVER_FAILURE is added at most once.
                        reasons.add(NotReadyReason.SERVER_FAILURE)
                    }
                    journeyStateManager.requestNotReadyState(reasons)
                }

                3 -> journeyStateManager.setStateToNotReadyWithReason(
                    NotReadyReason.SERVER_FAILURE
                )
            }
        } else {
            // Any auth state other than Authorized moves to sync, whatever the current state is.
            journeyStateManager.setStateToSync()
        }
    }
}
