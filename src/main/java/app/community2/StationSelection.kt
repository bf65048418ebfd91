/*
 * Models the station picked for a community: by name, by code plus sequence, or none. Both real
 * selections expose their community through CommunityProvider and are VISIBLE, while
 * NoStationSelection is GONE.
 */
package app.community2

import com.zalririx.common.domain.model.Community
import com.zalririx.common.ui.model.Visibility

sealed class StationSelection(val visibility: Visibility) {

    class StationNameSelection(
        val selectedStationName: String,
        override val selectedCommunity: Community,
    ) : StationSelection(Visibility.VISIBLE), CommunityProvider

    class StationCodeSelection(
        val stationCode: Int,
        val stationSequence: Int,
        val selectedStationName: String,
        override val selectedCommunity: Community,
    ) : StationSelection(Visibility.VISIBLE), CommunityProvider

    object NoStationSelection : StationSelection(Visibility.GONE)
}
