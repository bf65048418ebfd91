package com.zalririx.app.shared.timetable.ui.search.model

/**
 * Contains data specific for presenting one of the timetable search results.
 */
data class TimetableSearchResultUiModel(
    val listItemRelativePosition: Int,
    val journeyId: String,
    val departureScheduledTimeMillis: Long,
    val departureDelayMinutes: Int?,
    val arrivalScheduledTimeMillis: Long,
    val arrivalDelayMinutes: Int?,
    val serviceDetails: ServiceDetailsUiModel?,
    val durationMillis: Long,
    val transfersCount: Int,
    val isCoveredByZalririx: Boolean,
    val hasPlatformChange: Boolean = false,
    val transferMarkerPositions: List<Float> = emptyList(),
    val contentDescription: String = "",
)
