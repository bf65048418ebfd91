/*
 * Function object that hands each journey feedback navigation event to the fragment, usable
 * wherever a callback is expected.
 */
package com.zalririx.journeysummary.ui

internal class JourneyFeedbackNavigationHandler(private val fragment: JourneyFragment) :
    kotlin.Function1<JourneyFeedbackNavigation, Unit> {
    override fun invoke(value: JourneyFeedbackNavigation) {
        fragment.onJourneyFeedbackNavigation(value)
    }
}
