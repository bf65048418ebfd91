/*
 * Describes the steps shown in journey details: a check-in with a departure time, and a check-out
 * with a label, arrival time, flag and icon, each carrying an accessibility description.
 */
package com.zalririx.androidkit.journey.details.domain.model

import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.UiModel

sealed interface JourneyStepUiModel : UiModel {
    data class CheckIn(
        val contentDescription: String,
        val departAt: String,
    ) : JourneyStepUiModel

    data class CheckOut(
        val contentDescription: String,
        val label: String,
        val arrivedAt: String,
        val isMitaVio: Boolean,
        val icon: DrawableResUiModel,
    ) : JourneyStepUiModel
}
