/*
 * Display forms of journey stations: times are already formatted as strings, and every kind
 * carries its own content description.
 */
package com.zalririx.androidkit.journey.details.domain.model

import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.UiModel

sealed interface JourneyStationUiModel : UiModel {

    data class Start(
        val name: String,
        val contentDescription: String,
        val departAt: String,
    ) : JourneyStationUiModel

    /**
     * Start plus a route icon and route name; no other kind here has an icon variant.
     */
    data class StartWithIcon(
        val name: String,
        val contentDescription: String,
        val departAt: String,
        val journeyRouteIcon: DrawableResUiModel,
        val journeyRouteName: String,
    ) : JourneyStationUiModel

    /**
     * The only kind that holds both a departure and an arrival string.
     */
    data class Intermediate(
        val name: String,
        val contentDescription: String,
        val departAt: String,
        val arriveAt: String,
    ) : JourneyStationUiModel

    data class End(
        val name: String,
        val contentDescription: String,
        val arriveAt: String,
    ) : JourneyStationUiModel
}
