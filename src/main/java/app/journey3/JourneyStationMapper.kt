/*
 * Converts a TimedStation into a JourneyStation variant based on its station type, using
 * JourneyRouteMapper for the route. Each variant keeps only the times it needs: departure for a
 * start, arrival for an end, both for an intermediate stop.
 */
package app.journey3

import com.zalririx.androidkit.journey.details.domain.model.JourneyRoute
import com.zalririx.androidkit.journey.details.domain.model.JourneyStation
import com.zalririx.common.domain.model.TimedStation
import com.zalririx.common.domain.model.TimedStationType

internal class JourneyStationMapper(
    private val journeyRouteMapper: JourneyRouteMapper,
) {

    /**
     * Every missing timestamp becomes 0L, and every missing route becomes JourneyRoute.Unknown. So
     * the result never holds nulls, and later formatting receives 0 for a station whose timestamp
     * was absent.
     */
    fun toJourneyStation(station: TimedStation): JourneyStation = when (station.type) {
        TimedStationType.PT_START ->
            JourneyStation.Start(
                name = station.name,
                departAt = station.departAtTimestamp?.value ?: 0L,
                journeyRoute = station.route
                    ?.let(journeyRouteMapper::toJourneyRoute)
                    ?: JourneyRoute.Unknown
            )
        TimedStationType.INTERMEDIATE ->
            JourneyStation.Intermediate(
                name = station.name,
                departAt = station.departAtTimestamp?.value ?: 0L,
                arriveAt = station.arriveAtTimestamp?.value ?: 0L,
                journeyRoute = station.route
                    ?.let(journeyRouteMapper::toJourneyRoute)
                    ?: JourneyRoute.Unknown
            )
        TimedStationType.PT_END ->
            JourneyStation.End(
                name = station.name,
                arriveAt = station.arriveAtTimestamp?.value ?: 0L,
                journeyRoute = station.route
                    ?.let(journeyRouteMapper::toJourneyRoute)
                    ?: JourneyRoute.Unknown
            )
    }
}
