/*
 * Maps connectivity events onto journey state changes. A none or null connection goes to
 * connectivityGone, and any other connection goes to connectivityBack. Both read the current state
 * and the flight-mode flag to decide the move. While the state is not ready (value 2),
 * CONNECTIVITY is added when the connection is lost, and it is dropped together with
 * SERVER_FAILURE when the connection returns. AIRPLANE_MODE_ENABLED follows the flight-mode flag.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.DravaTraReason
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.ConnectivityEvent.Connection
import com.zalririx.sdk.internal.services.compatibility.CompatibilityChecker
import com.zalririx.sdk.internal.services.connectivity.ConnectivityListener
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.NotReadyState

import java.util.EnumSet

internal class ConnectivityEventListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val compatibilityChecker: CompatibilityChecker
) : ConnectivityListener {

    companion object {
        private const val TAG = "JourneyTracking#ConnectivityEventListener"
    }

    override fun onConnectivityEvent(event: ConnectivityEvent) {
        val connection = event.connection
        val flightMode = event.flightMode
        Log.d(
            TAG + "#onConnectivityEvent",
            "ConnectivityEvent: connection: $connection flightMode: $flightMode"
        )
        when (connection) {
            Connection.none, null -> connectivityGone(flightMode)
            Connection.wifi, Connection.cellular, Connection.other -> connectivityBack(flightMode)
        }
    }

    fun connectivityBack(flightMode: Boolean) {
        val state = journeyStateManager.getCurrentState()
        Log.d(TAG, "connectivityBack() state=" + state.name)
        // state value 2 is the NotReadyState
        when (state.value) {
            // For state 11, the state moves to tracking only when the position provider status is
            // judged not acceptable for the current flight mode.
            11 -> {
                if (!journeyStateManager.isPositionStatusAcceptable(
                        journeyContext.positionProviderStatus,
                        flightMode
                    )
                ) {
                    journeyStateManager.setStateToTracking(journeyContext.tracker)
                }
            }
            2 -> {
                val compatibilityWarning = compatibilityChecker.compatibility
                // Re-runs the compatibility check only when the last known compatibility still
                // maps to a not-ready reason.
                compatibilityWarning.toNotReadyReason()?.let { compatibilityChecker.checkCompatibility() }
                val notReadyReasons = notReadyReasonsOf(state)
                val reasonsThatGetRemovedByThisHandler = EnumSet.of(
                    NotReadyReason.CONNECTIVITY,
                    NotReadyReason.SERVER_FAILURE
                )
                // Works on a copy of the state's reasons. For example, {CONNECTIVITY,
                // AIRPLANE_MODE_ENABLED} with flight mode off loses both reasons, restarts the
                // position monitor and ends in requestReadyState.
                notReadyReasons.removeAll(reasonsThatGetRemovedByThisHandler)
                if (flightMode) {
                    notReadyReasons.add(NotReadyReason.AIRPLANE_MODE_ENABLED)
                } else {
                    // The position monitor is restarted only when airplane mode was actually among
                    // the reasons.
                    if (notReadyReasons.remove(NotReadyReason.AIRPLANE_MODE_ENABLED)) {
                        journeyContext.positionMonitor.start()
                    }
                }
                if (notReadyReasons.isEmpty()) {
                    journeyStateManager.requestReadyState()
                } else {
                    // This request is made even when the reasons did not change, unlike in
                    // connectivityGone.
                    journeyStateManager.requestNotReadyState(notReadyReasons)
                }
            }
            else -> Unit
        }
    }

    /**
     * Copies the reasons into a new EnumSet so that edits leave the state untouched. The cast
     * throws ClassCastException for any state other than NotReadyState, so this is called only for
     * value 2.
     */
    private fun notReadyReasonsOf(state: JourneyState): EnumSet<NotReadyReason> {
        val notReadyReasons: EnumSet<NotReadyReason> =
            EnumSet.noneOf(NotReadyReason::class.java)
        notReadyReasons.addAll((state as NotReadyState).reasons)
        return notReadyReasons
    }

    fun connectivityGone(flightMode: Boolean) {
        val state = journeyStateManager.getCurrentState()
        Log.d(TAG, "connectivityGone() state=" + state.name + " flightMode=" + flightMode)
        // state value 2 is the NotReadyState
        when (state.value) {
            2 -> {
                // clone gives a copy. add returns false when CONNECTIVITY is already present, so
                // no repeated request is made. Flight mode is not recorded in this branch.
                val notReadyReasons = (state as NotReadyState).reasons.clone()
                if (notReadyReasons.add(NotReadyReason.CONNECTIVITY)) {
                    journeyStateManager.requestNotReadyState(notReadyReasons)
                }
            }

            3 -> {
                if (flightMode) {
                    journeyStateManager.setStateToNotReadyWithReason(NotReadyReason.AIRPLANE_MODE_ENABLED)
                } else {
                    journeyStateManager.setStateToNotReadyWithReason(NotReadyReason.CONNECTIVITY)
                }
            }

            // State 7 changes only in flight mode; losing connectivity alone leaves it as it is.
            7 -> {
                if (flightMode) {
                    journeyStateManager.setStateToDravaTra(DravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE)
                }
            }

            else -> Unit
        }
    }

}
