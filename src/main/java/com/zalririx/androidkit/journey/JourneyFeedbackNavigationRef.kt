/*
 * Exposes JourneyFragment's feedback navigation handler as a Function1 for callback-based
 * consumers.
 */
package com.zalririx.androidkit.journey

import details.JourneyFeedbackNavigation

// Reference to JourneyFragment.onJourneyFeedbackNavigation
internal class JourneyFeedbackNavigationRef(private val receiver: JourneyFragment) :
        kotlin.jvm.functions.Function1<JourneyFeedbackNavigation, kotlin.Unit> {

    fun dispatchFeedbackNavigation(it: JourneyFeedbackNavigation) {
        receiver.onJourneyFeedbackNavigation(it)
    }

    /**
     * Passes every event straight to onJourneyFeedbackNavigation on the held fragment; nothing is
     * filtered or queued.
     */
    override fun invoke(p1: JourneyFeedbackNavigation) {
        dispatchFeedbackNavigation(p1)
    }
}
