/*
 * Describes each stop on a journey for display. Because the interface is sealed, a when over it
 * covers four kinds: Start and End carry one time, Intermediate carries both departAt and
 * arriveAt, and StartWithIcon adds route details.
 */
package com.zalririx.journeysummary.ui.model

import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.UiModel

/**
 * Represents a station in the journey. Specific station types are exposed as subclasses.
 */
sealed interface JourneyStationUiModel : UiModel {
    val name: String
    val contentDescription: String

    data class Start(
        override val name: String,
        override val contentDescription: String,
        val departAt: String,
    ) : JourneyStationUiModel

    /**
     * Same fields as Start, plus a route icon and a route name.
     */
    data class StartWithIcon(
        override val name: String,
        override val contentDescription: String,
        val departAt: String,
        val journeyRouteIcon: DrawableResUiModel,
        val journeyRouteName: String,
    ) : JourneyStationUiModel

    data class Intermediate(
        override val name: String,
        override val contentDescription: String,
        val departAt: String,
        val arriveAt: String,
    ) : JourneyStationUiModel

    data class End(
        override val name: String,
        override val contentDescription: String,
        val arriveAt: String,
    ) : JourneyStationUiModel
}
