/*
 * Collects verified position events into a rolling window covering the last two minutes of server
 * time. A position that the location verifier rejects is not stored. Instead, the callback is told
 * that a mock location was found, and the journey moves to the DravaTra state with
 * LOCATION_SERVICE_NOT_AVAILABLE.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositionListener
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.stateMachine.domains.MockLocationDetected

import java.util.LinkedList

internal class JourneyPositionListener(
    private val serverClock: ServerClock,
    private val journeyStateManager: JourneyStateManager,
    private val locationVerifier: LocationVerifier,
    private val stateChangeEventListener: (MockLocationDetected) -> Unit
) : PositionListener {
    override val accuracyLevel: PositioningAccuracyLevel
        get() = PositioningAccuracyLevel.HIGH

    override fun onPositionEvent(positionEvent: PositionEvent) {
        if (!locationVerifier.isAcceptable(positionEvent)) {
            Log.d(TAG, "Receiving mock location. Trying to set DravaTraState!")
            stateChangeEventListener(MockLocationDetected)
            journeyStateManager.setStateToDravaTra(JourneyTracking.DravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE)
            return
        }

        positions.add(positionEvent)

        // drop positions older than POSITION_MAX_AGE relative to server time
        val old = serverClock.currentTime().time.subtract(POSITION_MAX_AGE)
        // Prunes from the head only, so the list is treated as oldest first. For example, at a
        // server time of 200000 ms the cutoff is 80000 ms, and an event stamped 79999 ms is
        // removed. An older event that sits behind a newer one stays in the list.
        while (positions.isNotEmpty() && positions.first.timestamp.isBefore(old)) {
            positions.removeFirst()
        }
    }

    val positions: LinkedList<PositionEvent> = LinkedList()

    companion object {
        private const val TAG = "JourneyTracking#PositionListenerImpl"
        private val POSITION_MAX_AGE: Duration = Duration.ofMillis(120000)
    }
}
