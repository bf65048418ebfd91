/*
 * Loads every community from the repository and keeps those whose id is in the given list, in
 * repository order. A failed load gives an empty list rather than an error.
 */
package app.community3

import app.repository.CommunityRepository
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityId

class CommunityFilter(
    private val communitiesRepository: CommunityRepository
) {
    suspend fun filterCommunities(
        communityIds: List<CommunityId>
    ): List<Community> {
        val communities = communitiesRepository.getCommunities().getOrElse { emptyList() }

        return communities.filter { community ->
            communityIds.contains(community.id)
        }
    }
}
