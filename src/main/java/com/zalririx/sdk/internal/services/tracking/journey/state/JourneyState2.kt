/*
 * Base for the journey states: enter stores the context, then runs entry work that starts by
 * removing the checkout tracker task. Subclasses extend that work after calling super and report
 * themselves through notifyListener.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.PostStateOperationsManager

internal abstract class JourneyState2: JourneyState {
    private lateinit var journeyContext: JourneyContext
    protected lateinit var postStateOperationsManager: PostStateOperationsManager

    /**
     * Order matters: runPostStateOperations reads the lateinit postStateOperationsManager, which
     * only attachContext sets, so running it first would throw.
     */
    fun enter(journeyContext: JourneyContext){
        attachContext(journeyContext)
        runPostStateOperations()
    }

    protected open fun runPostStateOperations() {
        postStateOperationsManager.removeCheckoutTrackerTask()
    }

    protected open fun attachContext(journeyContext: JourneyContext) {
        this.journeyContext = journeyContext
        postStateOperationsManager = journeyContext.postStateOperationsManager
    }

    abstract fun notifyListener(journeyContext: JourneyContext)
}
