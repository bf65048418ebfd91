/*
 * Turns each domain JourneyStation into its display model. It formats times, builds spoken
 * descriptions from string resources, and, for a start station when routes are shown, adds the
 * route icon and line name. JourneyDetailUiModelMapper calls it once per station, and the
 * resulting type then decides the row layout. Route names come from the private JourneyRoute.name
 * extension, and icons from getRouteIcon.
 */
package app.journey3

import android.content.res.Resources
import com.zalririx.androidkit.R
import com.zalririx.androidkit.journey.details.domain.model.JourneyRoute
import com.zalririx.androidkit.journey.details.domain.model.JourneyStation
import com.zalririx.androidkit.journey.details.domain.model.JourneyStationUiModel
import com.zalririx.common.ui.model.DrawableResUiModel
import format.TimeFormatter

internal class JourneyStationUiModelMapper(
    private val resources: Resources,
    private val formatter: TimeFormatter
) {

    /**
     * A start station becomes StartWithIcon only when shouldShowRoute is true. In that case the
     * route name is appended straight onto the spoken text with no separator; for Unknown the name
     * is empty, so the text matches the plain Start text. An intermediate stop's spoken text uses
     * only its departure time, while its arrival is formatted separately for display. An end
     * station uses its arrival time throughout.
     */
    fun toUiModel(station: JourneyStation, shouldShowRoute: Boolean): JourneyStationUiModel = when (station) {
        is JourneyStation.Start -> formatter.formatTime(station.departAt).let { time ->
            if (shouldShowRoute) JourneyStationUiModel.StartWithIcon(
                name = station.name,
                contentDescription = resources.getString(
                    R.string.AccessibilityJourneySummaryStartStation,
                    time,
                    station.name
                ) + station.journeyRoute.name,
                departAt = time,
                journeyRouteIcon = getRouteIcon(station.journeyRoute),
                journeyRouteName = station.journeyRoute.name
            ) else JourneyStationUiModel.Start(
                name = station.name,
                contentDescription = resources.getString(
                    R.string.AccessibilityJourneySummaryStartStation,
                    time,
                    station.name
                ),
                departAt = time,
            )
        }
        is JourneyStation.Intermediate -> formatter.formatTime(station.departAt).let { departTime ->
            JourneyStationUiModel.Intermediate(
                name = station.name,
                contentDescription = resources.getString(
                    R.string.AccessibilityJourneySummaryIntermediateStation,
                    departTime,
                    station.name
                ),
                departAt = departTime,
                arriveAt = formatter.formatTime(station.arriveAt),
            )
        }
        is JourneyStation.End -> formatter.formatTime(station.arriveAt).let { time ->
            JourneyStationUiModel.End(
                name = station.name,
                contentDescription = resources.getString(
                    R.string.AccessibilityJourneySummaryEndStation,
                    time,
                    station.name
                ),
                arriveAt = time,
            )
        }
    }

    /**
     * The route's description (its line name); Unknown has none.
     */
    private val JourneyRoute.name: String
        get() = when (this) {
            is JourneyRoute.Bus -> description
            is JourneyRoute.CableCar -> description
            is JourneyRoute.Ferry -> description
            is JourneyRoute.Funicular -> description
            is JourneyRoute.Gondola -> description
            is JourneyRoute.Rail -> description
            is JourneyRoute.Subway -> description
            is JourneyRoute.Tram -> description
            // An empty name means appending it to a content description changes nothing.
            JourneyRoute.Unknown -> ""
        }

    /**
     * Only Rail, Bus, Tram, Subway and Ferry have their own icons. CableCar, Funicular, Gondola
     * and Unknown all fall through to the plain circle icon.
     */
    private fun getRouteIcon(route: JourneyRoute): DrawableResUiModel = when (route) {
        is JourneyRoute.Rail -> DrawableResUiModel(R.drawable.train)
        is JourneyRoute.Bus -> DrawableResUiModel(R.drawable.bus)
        is JourneyRoute.Tram -> DrawableResUiModel(R.drawable.tram)
        is JourneyRoute.Subway -> DrawableResUiModel(R.drawable.subway)
        is JourneyRoute.Ferry -> DrawableResUiModel(R.drawable.ferry)
        else -> DrawableResUiModel(R.drawable.circle_white)
    }
}
