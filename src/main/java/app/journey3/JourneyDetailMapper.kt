/*
 * Builds the domain JourneyDetail from raw JourneyData, turning the check-in, the stations of
 * public-transport legs, and the check-out into journey steps. JourneyStepFactory creates the two
 * steps, and JourneyStationMapper converts each station. The station list is either the full list
 * from every public-transport leg or that list with intermediate stops removed.
 */
package app.journey3

import com.zalririx.androidkit.journey.details.domain.model.JourneyDetail
import com.zalririx.androidkit.journey.details.domain.model.JourneyStation
import com.zalririx.common.domain.model.CheckoutReason
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.JourneyLeg
import com.zalririx.common.domain.model.TimedStation
import com.zalririx.common.domain.model.TimedStationType

internal class JourneyDetailMapper(
    private val journeyStationMapper: JourneyStationMapper,
    private val journeyStepMapper: JourneyStepFactory,
) {

    /**
     * The check-out step gets the check-out timestamp plus a flag that is true only when the
     * check-out reason is BE_OUT.
     */
    fun toJourneyDetail(journey: JourneyData): JourneyDetail = JourneyDetail(
        checkIn = journeyStepMapper.checkIn(journey.checkInDateTimestamp.value),
        stations = journey.mapStations(),
        checkOut = journeyStepMapper.checkOut(
            journey.checkOut.timestamp.value,
            journey.checkOut.reason == CheckoutReason.BE_OUT
        )
    )

    // Intermediate stops are only listed when the journey asks for them.
    private fun JourneyData.mapStations(): List<JourneyStation> =
        (if (shouldShowIntermediateStations) collectPtStations() else getBoardingStations())
            .map(journeyStationMapper::toJourneyStation)

    /**
     * Keeps only JourneyPtLeg legs, so any other leg type adds no stations. It concatenates their
     * stations in leg order.
     */
    private fun JourneyData.collectPtStations(): List<TimedStation> = legs
        .filterIsInstance<JourneyLeg.JourneyPtLeg>()
        .flatMap(JourneyLeg.JourneyPtLeg::stations)

    /**
     * Removes every INTERMEDIATE station but keeps order. For example, legs [A start, B
     * intermediate, C end] and [D start, E end] give A, C, D, E.
     */
    private fun JourneyData.getBoardingStations(): List<TimedStation> = collectPtStations()
        .filter { it.type != TimedStationType.INTERMEDIATE }
}
