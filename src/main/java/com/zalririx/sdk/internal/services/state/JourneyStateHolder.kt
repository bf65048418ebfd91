/*
 * Holds the current journey state, which starts at Sync, and sorts it into active or inactive so
 * that other services can gate their behaviour on an ongoing journey.
 */
package com.zalririx.sdk.internal.services.state

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

internal class JourneyStateHolder {
    var journeyState: JourneyStateWithTracker =
        JourneyStateWithTracker.Sync

    /**
     * The when has no else branch, so adding a state without listing it here fails to compile.
     */
    fun isJourneyActive(): Boolean {
        return when (journeyState) {
            is JourneyStateWithTracker.CheckingOut,
            JourneyStateWithTracker.CheckingIn,
            is JourneyStateWithTracker.Tracking,
            is JourneyStateWithTracker.DravaTra -> true

            is JourneyStateWithTracker.Closed,
            is JourneyStateWithTracker.Closing,
            is JourneyStateWithTracker.NotReady,
            is JourneyStateWithTracker.Ready,
            JourneyStateWithTracker.Sync -> false
        }
    }
}
