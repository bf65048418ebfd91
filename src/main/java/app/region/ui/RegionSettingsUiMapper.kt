/*
 * Turns a StationSelection into the RegionSettingsUiModel for region settings, each field derived
 * by its own helper that branches on the selection subtype. Only StationCodeSelection can show the
 * communities indicator, the red community name and the change button. Other subtypes fall back to
 * hidden, gray or empty values, and NoStationSelection empties every text.
 */
package app.region.ui

import android.content.res.Resources
import com.zalririx.androidkit.R
import com.zalririx.androidkit.travel.region.model.RegionSettingsUiModel
import com.zalririx.common.ui.model.Visibility
import app.community2.CommunityProvider
import app.community2.StationSelection
import app.ui.ext.VisibilityMapper

internal class RegionSettingsUiMapper(private val resources: Resources) {

    fun toUiModel(data: StationSelection) = RegionSettingsUiModel(
        stationName = getStationName(data),
        multipleCommunitiesIndicatorVisibility = getCommunitiesVisibility(data),
        communityName = getSelectedCommunityName(data),
        communityNameColor = getTextColorRes(data),
        changeStationVisibility = getChangeButtonVisibility(data),
        accessibilityLabel = getAccessibilityLabel(data)
    )

    private fun getStationName(data: StationSelection): String = when (data) {
        is StationSelection.StationCodeSelection -> data.selectedStationName
        is StationSelection.StationNameSelection -> data.selectedStationName
        is StationSelection.NoStationSelection -> EMPTY_STRING
    }

    /**
     * Only stationCode is checked here: a value of 2 makes this true, while 1, 0 or any non-code
     * selection makes it false.
     */
    private fun hasMultipleCommunities(data: StationSelection) =
        data is StationSelection.StationCodeSelection && data.stationCode > ONE_VALUE

    private fun hasMultipleStations(data: StationSelection) =
        data is StationSelection.StationCodeSelection && data.stationSequence > ONE_VALUE

    private fun getCommunitiesVisibility(data: StationSelection): Visibility =
        VisibilityMapper.toVisibility(hasMultipleCommunities(data))

    private fun getSelectedCommunityName(data: StationSelection): String =
        when (data) {
            is StationSelection.StationNameSelection -> data.selectedCommunity.displayName
            is StationSelection.StationCodeSelection -> data.selectedCommunity.displayName
            is StationSelection.NoStationSelection -> EMPTY_STRING
        }

    /**
     * hasMultipleCommunities repeats the subtype check, so only a code selection with stationCode
     * above one gets red; everything else is gray.
     */
    private fun getTextColorRes(data: StationSelection): Int = when {
        data is StationSelection.StationCodeSelection && hasMultipleCommunities(data) -> R.color.zalririx_red
        else -> R.color.grayscale_040
    }

    private fun getChangeButtonVisibility(data: StationSelection): Visibility {
        // The button shows when either count exceeds one. For example, stationCode 1 with
        // stationSequence 3 shows it but leaves the community indicator hidden and the name gray.
        val containsMultipleRegions = data is StationSelection.StationCodeSelection &&
                (hasMultipleStations(data) || hasMultipleCommunities(data))

        return VisibilityMapper.toVisibility(containsMultipleRegions)
    }

    /**
     * A code selection fills the change-station label's placeholder with "station, community". A
     * name selection puts the from-title text and a space before the same pair. No selection gives
     * an empty label.
     */
    private fun getAccessibilityLabel(data: StationSelection) =
        when (data) {
            is StationSelection.StationCodeSelection ->
                resources.getString(R.string.ChangeStationButtonAccessibilityLabel, formatStationLabel(data))
            is StationSelection.StationNameSelection ->
                "${resources.getString(R.string.JourneyFromTitle)} ${formatFromLabel(data)}"
            is StationSelection.NoStationSelection -> EMPTY_STRING
        }

    private fun formatStationLabel(data: StationSelection.StationCodeSelection): String =
        listOf(data.selectedStationName, getCommunityName(data)).joinToString(", ")

    private fun formatFromLabel(data: StationSelection.StationNameSelection): String =
        listOf(data.selectedStationName, getCommunityName(data)).joinToString(", ")

    /**
     * Both selection subtypes are passed here, so each implements CommunityProvider.
     */
    private fun getCommunityName(provider: CommunityProvider): String =
        provider.selectedCommunity.displayName

    companion object {
        private const val EMPTY_STRING = ""
        private const val ONE_VALUE = 1
    }
}
