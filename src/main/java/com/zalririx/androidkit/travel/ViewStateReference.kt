/*
 * Passes each CheckInSliderViewState to the held JourneyToggle's onViewState, one call per value,
 * so the toggle method can be used as a Function1.
 */
package com.zalririx.androidkit.travel

import checkin.CheckInSliderViewState
import com.zalririx.androidkit.custom.JourneyToggle

internal class ViewStateReference(
    private val toggle: JourneyToggle,
) : Function1<CheckInSliderViewState, Unit> {
    private fun accept(p0: CheckInSliderViewState) {
        toggle.onViewState(p0)
    }

    override fun invoke(p0: CheckInSliderViewState) {
        accept(p0)
    }
}
