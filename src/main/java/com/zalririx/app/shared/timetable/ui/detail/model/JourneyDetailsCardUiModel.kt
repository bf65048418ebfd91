/*
 * Summary card data with times, duration and date already formatted as strings, plus a transfer
 * count and float marker positions.
 */
package com.zalririx.app.shared.timetable.ui.detail.model

internal data class JourneyDetailsCardUiModel(
    val departureStation: String,
    val arrivalStation: String,
    val departureTime: String,
    val arrivalTime: String,
    val transfersCount: Int,
    val transferMarkerPositions: List<Float>,
    val duration: String,
    val date: String,
    val contentDescription: String,
)
