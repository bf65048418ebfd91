/*
 * One journey history row: departure and arrival each as time and station strings, plus a price.
 */
package com.zalririx.history.ui.journey.model

import com.zalririx.common.model.PriceItemUiModel

internal data class JourneyHistoryRowData(
    val departureTime: String,
    val departureStation: String,
    val arrivalTime: String,
    val arrivalStation: String,
    val price: PriceItemUiModel,
)
