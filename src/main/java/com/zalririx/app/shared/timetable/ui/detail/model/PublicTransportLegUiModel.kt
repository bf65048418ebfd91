/*
 * Public transport leg variant with millisecond times and duration, station names, platforms and
 * delays, transport code and mode, and an accessibility description.
 */
package com.zalririx.app.shared.timetable.ui.detail.model

import com.zalririx.app.shared.timetable.ui.common.model.PublicTransportModeUiModel

/**
 * Platforms, destination and delays are nullable, so an absent value stays distinct from an empty
 * string or a zero delay; each platform carries its own changed flag.
 */
internal data class PublicTransportLegUiModel(
    val departureTimeMs: Long,
    val arrivalTimeMs: Long,
    val departureStation: String,
    val arrivalStation: String,
    val departurePlatform: String?,
    val isDeparturePlatformChanged: Boolean,
    val arrivalPlatform: String?,
    val isArrivalPlatformChanged: Boolean,
    val departureDelayMin: Int?,
    val arrivalDelayMin: Int?,
    val transportCode: String,
    val transportDestination: String?,
    val publicTransportMode: PublicTransportModeUiModel,
    val intermediateStops: Int,
    val isCoveredByZalririx: Boolean,
    val durationMillis: Long,
    val contentDescription: String,
) : JourneyLegUiModel
