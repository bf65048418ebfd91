/*
 * Turns a JourneyDetail into the screen's JourneyDetailUiModel. It formats each time with
 * TimeFormatter and builds accessibility descriptions from string resources. Stations go through
 * JourneyStationUiModelMapper and then JourneyStationListItemMapper, so each one becomes a list
 * item whose layout matches its kind. The check-out step takes one of two presentations depending
 * on its isMitaVio flag, each with its own label, icon and spoken description.
 */
package app.journey3

import android.content.res.Resources
import app.list.adapter.ListItemModel
import com.zalririx.androidkit.R
import com.zalririx.androidkit.journey.details.domain.model.JourneyDetail
import com.zalririx.androidkit.journey.details.domain.model.JourneyDetailUiModel
import com.zalririx.androidkit.journey.details.domain.model.JourneyStep
import com.zalririx.androidkit.journey.details.domain.model.JourneyStepUiModel
import com.zalririx.common.ui.model.DrawableResUiModel
import format.TimeFormatter

internal class JourneyDetailUiModelMapper(
    private val resources: Resources,
    private val formatter: TimeFormatter,
    private val journeyStationUiModelMapper: JourneyStationUiModelMapper,
    private val journeyStationListItemMapper: JourneyStationListItemMapper,
) {

    /**
     * Formats the check-in time once and reuses it for the displayed departure and the spoken
     * start-trip text, so the two always agree.
     */
    fun toJourneyDetailUiModel(data: JourneyDetail, shouldShowRoute: Boolean): JourneyDetailUiModel {
        val checkInTime = formatter.formatTime(data.checkIn.departAt)
        return JourneyDetailUiModel(
            checkIn = JourneyStepUiModel.CheckIn(
                contentDescription = resources.getString(
                    R.string.AccessibilityJourneySummaryStartTrip,
                    checkInTime
                ),
                departAt = checkInTime
            ),
            stations = mapStations(data, shouldShowRoute),
            checkOut = mapCheckOut(data.checkOut)
        )
    }

    /**
     * Maps each station in order. shouldShowRoute is passed through only to choose between the
     * start-station variants; the list-item step then picks the layout from the resulting type.
     */
    private fun mapStations(
        detail: JourneyDetail,
        shouldShowRoute: Boolean,
    ): List<ListItemModel> = detail.stations
        .map { station ->
            val stationUiModel = journeyStationUiModelMapper.toUiModel(station, shouldShowRoute)
            journeyStationListItemMapper.toListItem(stationUiModel)
        }

    /**
     * Formats the arrival time once, then builds one of two check-out models. The isMitaVio branch
     * adds a title, sets the flag and uses the smart-stop icon. The other branch has an empty
     * label and the check-out icon. Both get their description from getCheckOutLabel.
     */
    private fun mapCheckOut(out: JourneyStep.CheckOut): JourneyStepUiModel.CheckOut = out.arrivedAt
        .let(formatter::formatTime)
        .let { time ->
            if (out.isMitaVio) {
                JourneyStepUiModel.CheckOut(
                    contentDescription = getCheckOutLabel(out, time),
                    label = resources.getString(R.string.SelvaFenMitaVioEntryTitle),
                    arrivedAt = time,
                    isMitaVio = true,
                    icon = DrawableResUiModel(R.drawable.ic_smart_stop_dark)
                )
            } else {
                JourneyStepUiModel.CheckOut(
                    contentDescription = getCheckOutLabel(out, time),
                    label = "",
                    arrivedAt = time,
                    isMitaVio = false,
                    icon = DrawableResUiModel(R.drawable.ic_journey_details_check_out)
                )
            }
        }

    /**
     * Checks isMitaVio again on its own, so the spoken text always matches the branch chosen in
     * mapCheckOut. The formatted time is inserted into either string.
     */
    private fun getCheckOutLabel(out: JourneyStep.CheckOut, time: String) =
        if (out.isMitaVio) resources.getString(
            R.string.AccessibilityJourneySummaryEndTripMitaVio,
            time
        ) else
            resources.getString(R.string.AccessibilityJourneySummaryEndTrip, time)
}
