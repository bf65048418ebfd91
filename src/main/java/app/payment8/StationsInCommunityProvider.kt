/*
 * Picks one station for a ready SDK state: the nearby stations, or an empty list when there are
 * none, pass through the community filter, and the resolver selects from what remains, possibly
 * returning null.
 */
package app.payment8

import app.tracking.CheckInStationResolver
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.Station

class StationsInCommunityProvider(
    private val stationsRepository: CheckInStationResolver,
    private val filterStationsInCommunity: CommunityStationFilter,
) {
    suspend fun loadStationsInCommunity(ready: SdkState.SdkStateReady): Station? {
        return stationsRepository
            .selectStation(filterStationsInCommunity.filterStations(ready.nearbyStations.orEmpty()))
    }
}
