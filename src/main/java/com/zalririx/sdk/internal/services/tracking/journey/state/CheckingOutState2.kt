/*
 * Checkout journey state that carries its checking-out reasons and reports CHECKING_OUT with value
 * 13. It hands the listener those reasons as an EnumSet, and after the base post-state work drops
 * the checkout tracker task.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

import java.util.EnumSet

/**
 * Journey is being checked-out.
 */
internal class CheckingOutState2(
    override val reasons: Set<JourneyTracking.CheckingOutReason>,
) : JourneyState2(), CheckingOutState {

    // region PUBLIC FIELDS

    override val name: String = "CHECKING_OUT"

    override val value: Int = 13

    // endregion

    // region PUBLIC METHODS

    override fun notifyListener(journeyContext: JourneyContext) {
        // EnumSet.copyOf rejects an empty collection that is not already an EnumSet, so no reasons
        // go through noneOf.
        journeyContext.listener?.onCheckingOut(
            if (reasons.isEmpty()) EnumSet.noneOf(JourneyTracking.CheckingOutReason::class.java)
            else EnumSet.copyOf(reasons)
        )
    }

    override fun runPostStateOperations() {
        super.runPostStateOperations()

        postStateOperationsManager.removeCheckoutTrackerTask()
    }

    // endregion
}
