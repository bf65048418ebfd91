/*
 * Turns a bound JourneyFragment into a Function1, so details navigation events can be passed as a
 * plain callback.
 */
package com.zalririx.androidkit.journey

import details.JourneyDetailsNavigation

// Reference to JourneyFragment.onJourneyDetailsNavigation
internal class JourneyDetailsNavigationRef(private val receiver: JourneyFragment) :
        kotlin.jvm.functions.Function1<JourneyDetailsNavigation, kotlin.Unit> {

    fun dispatchDetailsNavigation(it: JourneyDetailsNavigation) {
        receiver.onJourneyDetailsNavigation(it)
    }

    /**
     * Each invocation forwards its argument unchanged, through dispatchDetailsNavigation, to the
     * held fragment.
     */
    override fun invoke(p1: JourneyDetailsNavigation) {
        dispatchDetailsNavigation(p1)
    }
}
