/*
 * Picks a single community and stores it. load fetches the community list and stores the entry
 * directly when there is exactly one. Otherwise it falls back to the nearby stations from the
 * tracker's first ready state and stores a community only when those stations name exactly one id.
 * After storing, it calls changePassword with the community id and returns whether that call
 * succeeded.
 */
package app.community

import timber.log.Timber
import app.repository.CommunityRepository
import app.repository.SessionRepository
import app.repository.TrackerRepository
import app.repository.UserRepository
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.Station
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class CommunityDeterminerImpl(
    private val userDetailsRepository: UserRepository,
    private val communitiesRepository: CommunityRepository,
    private val sdkTrackingRepository: TrackerRepository,
) : SessionRepository {

    private suspend fun fetchStations(): List<Station> {
        // If no ready state arrives within four seconds, the result is an empty list, so save
        // yields an empty set and selectCommunity returns false.
        return withTimeoutOrNull(4.seconds) {
            ReadyStateFlow(sdkTrackingRepository.observeTicket())
                    .first()
                    .nearbyStations
        } ?: emptyList()
    }

    override suspend fun save(): Set<CommunityId> {
        val stations = fetchStations()

        // Duplicates across stations collapse, so two stations that both list id A give {A}, which
        // has size 1.
        return stations.flatMap { it.communities }
                .toSet()
    }

    // Picks the given community that matches the only community of the nearby stations.
    private suspend fun selectCommunity(
        communities: List<Community>,
    ): Boolean {
        val findCommunities = save()
        // With zero or several ids, or a single id absent from communities, nothing is stored and
        // the result is false.
        if (findCommunities.size == 1) {
            val community = communities.firstOrNull {
                it.id == findCommunities.first()
            }
            if (community != null) {
                communitiesRepository.setCommunity(community)
                return userDetailsRepository.changePassword(community.id.value).isSuccess
            }
        }
        return false
    }

    override suspend fun load(): Boolean {
        val communities: Result<List<Community>> = communitiesRepository.getCommunities()

        // On failure the error is logged and false is returned without storing anything.
        communities.exceptionOrNull()?.let { error ->
            Timber.e(error, "saveDeterminedCommunity error")
            return false
        }

        // An empty list also takes this branch; it still waits for stations but can never match,
        // so it returns false.
        return if (communities.getOrThrow().size != 1) {
            selectCommunity(communities.getOrThrow())
        } else {
            val onlyCommunity = communities.getOrThrow().first()
            communitiesRepository.setCommunity(onlyCommunity)
            userDetailsRepository.changePassword(onlyCommunity.id.value).isSuccess
        }
    }
}
