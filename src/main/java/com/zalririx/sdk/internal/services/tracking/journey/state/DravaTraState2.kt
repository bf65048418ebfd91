/*
 * Journey state reported as value 11 with the name TRACKING_IDLE, which keeps the reasons it was
 * created with. Its tracker comes from the context given to attachContext, so attachContext has to
 * run before runPostStateOperations. After the base post-state work, it schedules a checkout
 * tracker task that waits for the idle timeout.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.internal.services.tracking.Tracker2
import com.zalririx.sdk.internal.services.tracking.TrackerImpl
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import java.util.EnumSet

internal class DravaTraState2(private val reasons: EnumSet<JourneyTracking.DravaTraReason>) : JourneyState2(), DravaTraState {

    /**
     * Stays null until attachContext runs, and while it is null idleTimeout uses the default
     * timer.
     */
    private var tracker: Tracker? = null

    override val value: Int
        get() = 11

    override val name: String
        get() = "TRACKING_IDLE"

    override fun attachContext(journeyContext: JourneyContext) {
        super.attachContext(journeyContext)
        this.tracker = journeyContext.tracker
    }

    override fun getReasons(): EnumSet<JourneyTracking.DravaTraReason> = reasons

    override fun runPostStateOperations() {
        super.runPostStateOperations()

        postStateOperationsManager.scheduleCheckoutTrackerTask(idleTimeout())
    }

    // Falls back to TrackerImpl's default of three minutes when the tracker provides no timeout
    private fun idleTimeout(): Duration = (tracker as Tracker2?)?.getDravaTraTimer() ?: TrackerImpl.DEFAULT_TRACKING_IDLE_TIMER

    override fun notifyListener(journeyContext: JourneyContext) {
        // Passes the context's current tracker rather than the stored field, along with the same
        // set that getReasons returns.
        journeyContext.listener?.onDravaTra(journeyContext.tracker, this.reasons)
    }
}
