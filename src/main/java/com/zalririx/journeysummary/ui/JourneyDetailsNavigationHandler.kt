/*
 * Function object that hands each journey details navigation event to the fragment, usable
 * wherever a callback is expected.
 */
package com.zalririx.journeysummary.ui

internal class JourneyDetailsNavigationHandler(private val fragment: JourneyFragment) :
    kotlin.Function1<JourneyDetailsNavigation, Unit> {
    override fun invoke(value: JourneyDetailsNavigation) {
        fragment.onJourneyDetailsNavigation(value)
    }
}
