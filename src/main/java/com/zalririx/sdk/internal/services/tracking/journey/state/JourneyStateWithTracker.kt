/*
 * Turns a JourneyState2 and the last relevant tracker into an immutable sealed snapshot of the
 * state and its data. create switches on the state's numeric value, casts the state to the
 * matching type to read its stations or reasons, and attaches the tracker for the tracking,
 * DravaTra, checking-out and closing cases.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Station

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.Tracker2

/**
 * Same as [JourneyState2], but which holds also the state's data
 * and the last relevant tracker
 */
internal sealed class JourneyStateWithTracker  {

    @Keep
    data object Sync: JourneyStateWithTracker()

    @Keep
    data class Tracking(
        val tracker: Tracker2
    ): JourneyStateWithTracker()

    @Keep
    data object CheckingIn: JourneyStateWithTracker()

    @Keep
    data class Ready(
        val stations: List<Station>
    ): JourneyStateWithTracker()

    @Keep
    data class DravaTra(
        val tracker: Tracker2,
        val reasons: Set<JourneyTracking.DravaTraReason>
    ): JourneyStateWithTracker()

    @Keep
    data class CheckingOut(
        val tracker: Tracker2,
        val reasons: Set<JourneyTracking.CheckingOutReason>
    ): JourneyStateWithTracker()

    @Keep
    data class NotReady(
        val reasons: Set<JourneyTracking.NotReadyReason>,
    ): JourneyStateWithTracker()

    @Keep
    data class Closing(
        val tracker: Tracker2
    ): JourneyStateWithTracker()

    @Keep
    data class Closed(
        val trackerId: TrackerId,
        val closingSource: JourneyTracking.ClosingSource
    ): JourneyStateWithTracker()

    companion object {
        /**
         * An unlisted value throws a RuntimeException, and a state whose value does not match its
         * class fails the cast with a ClassCastException.
         */
        @JvmStatic
        fun create(
            currentState: JourneyState2,
            tracker: Tracker2?
        ): JourneyStateWithTracker {
            // the numbers are the values reported by each JourneyState2
            return when (currentState.value) {
                // Sync, CheckingIn, Ready, NotReady and Closed ignore the tracker, so null is
                // accepted there.
                1 -> Sync
                // The tracker must be non-null for Tracking, DravaTra, CheckingOut and
                // Closing, otherwise a NullPointerException is thrown.
                7 -> JourneyStateWithTracker.Tracking(tracker!!)
                5 -> CheckingIn
                3 -> {
                    JourneyStateWithTracker.Ready((currentState as ReadyState).stations)
                }
                11 -> {
                    JourneyStateWithTracker.DravaTra(tracker!!, (currentState as DravaTraState).getReasons())
                }
                13 -> {
                    // The cast targets the CheckingOutState interface, so any state with value 13
                    // that implements it works; CheckingOutState2 with empty reasons gives
                    // CheckingOut(tracker, emptySet).
                    JourneyStateWithTracker.CheckingOut(tracker!!, (currentState as CheckingOutState).reasons)
                }
                2 -> {
                    JourneyStateWithTracker.NotReady((currentState as NotReadyState).reasons)
                }
                17 -> {
                    JourneyStateWithTracker.Closing(tracker!!)
                }
                19 -> {
                    // This bare cast smart-casts currentState, so the next line can read trackerId
                    // and closingSource from ClosedStateInfo, which ClosedState implements.
                    currentState as ClosedStateInfo
                    JourneyStateWithTracker.Closed(currentState.trackerId, currentState.closingSource)
                }
                else -> throw RuntimeException("Unexpected Journey State value ${currentState.value}")
            }
        }
    }
}
