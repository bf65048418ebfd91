/*
 * Check-in journey state that reports CHECKING_IN with value 5, calls the listener's onCheckingIn,
 * and after the base post-state work drops the checkout tracker task.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

/**
 * Journey is being checked-in.
 */
internal class CheckingInState : JourneyState2() {

    var checkInParams: CheckInParamsWithPositions? = null

    // region PUBLIC FIELDS

    override val name: String = "CHECKING_IN"

    /**
     * JourneyStateWithTracker.create maps value 5 to CheckingIn.
     */
    override val value: Int = 5

    // endregion

    // region PUBLIC METHODS

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onCheckingIn()
    }

    override fun runPostStateOperations() {
        super.runPostStateOperations()

        postStateOperationsManager.removeCheckoutTrackerTask()
    }

    // endregion
}
