package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

/**
 * Journey is closed.
 */
internal class ClosedState internal constructor(
    override val trackerId: TrackerId,
    override val closingSource: JourneyTracking.ClosingSource
) : JourneyState2(), ClosedStateInfo {

    // region PUBLIC FIELDS

    override val name: String = "CLOSED"

    override val value: Int = 19

    // endregion

    // region PUBLIC METHODS

    override fun notifyListener(journeyContext: JourneyContext) {
        // With no listener, nothing is notified.
        journeyContext.listener?.let {
            it.onClosed(trackerId, closingSource)
        }
    }

    /**
     * Same steps as checking in and out, plus stopping listening, in that order after the base
     * operations.
     */
    override fun runPostStateOperations() {
        super.runPostStateOperations()

        postStateOperationsManager.removeCheckoutTrackerTask()
        postStateOperationsManager.unregisterPositionMonitor()
        // the closed journey lets its tracker go: pre-check-in, and ready (or not ready) for the next check-in
        postStateOperationsManager.handlePreCheckIn()
    }

    // endregion
}
