/*
 * Models two journey steps for display: a check-in holds only a departure time, while a check-out
 * adds a label, an arrival time, an icon and the isMitaVio flag.
 */
package com.zalririx.journeysummary.ui.model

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
