/*
 * Sends each LabelUiModel to the JourneyToggle's onTrackingTime, one call per value, so the toggle
 * method can act as a callback.
 */
package com.zalririx.androidkit.travel

import com.zalririx.androidkit.custom.JourneyToggle
import com.zalririx.common.ui.model.LabelUiModel

internal class TrackingTimeReference(
    private val toggle: JourneyToggle,
) : Function1<LabelUiModel, Unit> {
    private fun accept(p0: LabelUiModel) {
        toggle.onTrackingTime(p0)
    }

    override fun invoke(p0: LabelUiModel) {
        accept(p0)
    }
}
