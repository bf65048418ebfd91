/*
 * Feeds each CheckInSliderUiModel to the held JourneyToggle's onSliderUiModel, so the toggle, not
 * a fragment, receives every value.
 */
package com.zalririx.androidkit.travel

import com.zalririx.androidkit.custom.JourneyToggle
import com.zalririx.androidkit.travel.checkin.model.CheckInSliderUiModel

internal class SliderUiModelReference(
    private val toggle: JourneyToggle,
) : Function1<CheckInSliderUiModel, Unit> {
    private fun accept(p0: CheckInSliderUiModel) {
        toggle.onSliderUiModel(p0)
    }

    override fun invoke(p0: CheckInSliderUiModel) {
        accept(p0)
    }
}
