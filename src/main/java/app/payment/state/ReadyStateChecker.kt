/*
 * Reports ready only when stopperless check-in is active and the state is exactly Ready.
 */
package app.payment.state

import app.checkin.TrackingState

class ReadyStateChecker {
    fun isReady(
        state: TrackingState,
        isStopperlessCheckInActive: Boolean,
    ): Boolean {
        return isStopperlessCheckInActive && state == TrackingState.Ready
    }
}
