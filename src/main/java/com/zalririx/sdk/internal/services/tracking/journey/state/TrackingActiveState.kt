package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

internal class TrackingActiveState : JourneyState2() {
    override val name: String
        get() = "TRACKING"

    override val value: Int
        get() = 7

    /**
     * Set in attachContext; reading it before then throws.
     */
    private lateinit var tracker: Tracker

    override fun attachContext(journeyContext: JourneyContext) {
        super.attachContext(journeyContext)
        this.setTracker(journeyContext.tracker)
    }

    override fun runPostStateOperations() {
        super.runPostStateOperations()

        // Entering tracking cancels pending timers, such as an idle timeout from the idle state;
        // the base operations already remove the checkout tracker task.
    }

    fun setTracker(tracker: Tracker) {
        this.tracker = tracker
    }

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onTracking(journeyContext.tracker)
    }
}
