/*
 * Narrows a station list to one community, taken from the first value of the community flow. If
 * that filter leaves nothing, it falls back to a community on the stations whose value matches the
 * user id, and returns the input unchanged when no id is found.
 */
package app.payment8

import kotlinx.coroutines.flow.first
import app.repository.CommunityRepository
import app.repository.UserRepository
import app.tracking.CheckInStationResolver
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.Station

class CommunityStationFilter(
    private val communitiesRepository: CommunityRepository,
    private val userDetailsRepository: UserRepository,
    private val stationsRepository: CheckInStationResolver
) {

    private fun filterByUserCommunity(stations: List<Station>): List<Station> {
        // Takes the first station community whose value equals the user id and wraps it as the
        // fallback CommunityId.
        val communityId = stations.firstNotNullOfOrNull { station -> station.communities.firstOrNull { it?.value == userDetailsRepository.getUserId() } }
            ?.value
            ?.let { CommunityId(it) }
        return communityId?.let { stationsRepository.filterByCommunity(stations, it) } ?: stations
    }

    suspend fun filterStations(stations: List<Station>): List<Station> =
        communitiesRepository
            .communityFlow()
            .first()
            .communityId
            ?.let { stationsRepository.filterByCommunity(stations, it).takeIf { it.isNotEmpty() } ?: filterByUserCommunity(stations) }
            ?: stations
}
