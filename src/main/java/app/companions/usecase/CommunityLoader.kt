package app.companions.usecase

import com.zalririx.common.domain.model.Community

import Zk.a_2

import app.repository.CommunityRepository

/**
 * Failures are logged through a_2 and then become null, so callers never see the error.
 */
internal class CommunityLoader(private val communitiesRepository: CommunityRepository) {
    /**
     * Returns the community if exactly one is known; null if there are none, several,
     * or the lookup failed.
     */
    suspend fun fetchCommunity(): Community? = communitiesRepository.getCommunities()
        .onFailure { a_2.s(it, "Cannot retrieve communities") }
        .getOrNull()?.singleOrNull()
}
