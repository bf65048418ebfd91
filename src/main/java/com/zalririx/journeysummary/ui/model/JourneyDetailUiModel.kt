/*
 * Groups a journey's check-in step, the stations passed and the check-out step for display.
 */
package com.zalririx.journeysummary.ui.model

import com.zalririx.common.ui.model.UiModel
import station.StationUiModel

internal data class JourneyDetailUiModel(
    val checkIn: JourneyStepUiModel.CheckIn,
    val stations: List<StationUiModel>,
    val checkOut: JourneyStepUiModel.CheckOut,
) : UiModel
