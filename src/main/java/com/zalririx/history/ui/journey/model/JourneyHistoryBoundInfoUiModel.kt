/*
 * Pairs a station name with a time for one journey bound.
 */
package com.zalririx.history.ui.journey.model

import com.zalririx.common.model.DayTimeUiModel

internal data class JourneyHistoryBoundInfoUiModel(
    val stationName: String,
    val time: DayTimeUiModel,
)
