package app.region.ui

import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.domain.model.SdkState
import app.community2.CommunityProvider
import app.community2.StationSelection

/**
 * Implement logic of map values from multiple data sources to a StationSelection object with basic information about
 * region (station/community) values to be presented to users.
 *
 * @Returns StationSelection object for valid states or [StationSelection.NoStationSelection] for undefined ones indicating invalid and/or incomplete data for presentation at UI object.
 */
class RegionStateMapper {

    /**
     * Builds the selection from the SDK state, the chosen station and community, and the nearby
     * community and station counts.
     */
    fun mapToState(
        sdkState: SdkState, selectedStationName: String,
        selectedCommunity: Community,
        nearbyStationsCommunities: List<*>,
        nearbyStations: List<*>,
        showNoCommunitySelectedState: Boolean ): StationSelection {
        // This flag overrides every SDK state, including the tracking states that would otherwise
        // show a name.
        if (showNoCommunitySelectedState) {
            return StationSelection.NoStationSelection
        }
        // In the ready state, stations are counted from sdkState.nearbyStations, and null counts
        // as 0. Journey-in-progress states show only name and community. Any other state gives
        // NoStationSelection.
        return when (sdkState) {
            is SdkState.SdkStateNotReady -> {
                // Only missing user data still offers code selection. Its station count comes from
                // the nearbyStations argument.
                if (sdkState.getPrimaryReason() == JourneyTrackingNotReadyReason.MISSING_USER_DATA) {
                    StationSelection.StationCodeSelection(nearbyStationsCommunities.size, nearbyStations.size, selectedStationName, selectedCommunity)
                } else {
                    StationSelection.NoStationSelection
                }
            }

            is SdkState.SdkStateTracking,
            is SdkState.SdkStateCheckingIn,
            is SdkState.SdkStateClosing,
            is SdkState.SdkStateCheckingOut ->
                StationSelection.StationNameSelection(selectedStationName, selectedCommunity)

            is SdkState.SdkStateReady -> StationSelection.StationCodeSelection(
                nearbyStationsCommunities.size,
                sdkState.nearbyStations?.size ?: 0,
                selectedStationName,
                selectedCommunity
            )

            else -> StationSelection.NoStationSelection
        }
    }
}
