package app.companions.usecase

import com.zalririx.common.domain.model.Community

import timber.log.Timber

import app.repository.CommunityRepository

/**
 * Failures are logged through Timber and then become null, so callers never see the error.
 */
internal class CommunityLoader(private val communitiesRepository: CommunityRepository) {
    /**
     * Returns the community if exactly one is known; null if there are none, several,
     * or the lookup failed.
     */
    suspend fun fetchCommunity(): Community? = communitiesRepository.getCommunities()
        .onFailure { Timber.e(it, "Cannot retrieve communities") }
        .getOrNull()?.singleOrNull()
}
