/*
 * Pairs the underlying journey data with its display price and its departure and arrival. Each of
 * those two is given as a station name and a day-time value.
 */
package com.zalririx.journeysummary.ui.model

import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.model.DayTimeUiModel
import com.zalririx.common.model.PriceItemUiModel
import com.zalririx.common.ui.model.UiModel

data class JourneyHistoryItemUiModel(
    val data: JourneyData,
    val price: PriceItemUiModel,
    val departure: BoundInfoUiModel,
    val arrival: BoundInfoUiModel,
) : UiModel {
    data class BoundInfoUiModel(
        val stationName: String,
        val time: DayTimeUiModel
    ) : UiModel
}
