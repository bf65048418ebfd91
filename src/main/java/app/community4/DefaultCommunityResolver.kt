/*
 * Chooses the current community from the repository's list and stores it, remembering its id in
 * preferences for later runs. resolveDefaultCommunity loads the communities, reads the stored id
 * and the configured community id, and passes them to findCommunity. It then either sets the
 * community and saves its id, or clears the saved id and fails.
 */
package app.community4

import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityId
import app.datastore.PreferencesRepository
import kotlinx.coroutines.flow.first
import timber.log.Timber
import app.repository.CommunityRepository

class DefaultCommunityResolver(
    private val communitiesRepository: CommunityRepository,
    private val preferencesRepository: PreferencesRepository,
) {

    /**
     * Priority is the configured id, then the stored id matched against id.value, then the first
     * community. The result is null only when the list is empty.
     */
    private fun findCommunity(
        defaultCommunityId: CommunityId?,
        lastCommunityId: String?,
        communities: List<Community>,
    ): Community? {

        var newDefaultCommunity: Community? = null
        newDefaultCommunity = communities.firstOrNull { community ->
            defaultCommunityId?.let {
                it == community.id
            } ?: false
        }
        if (newDefaultCommunity == null) {
            newDefaultCommunity = communities.firstOrNull { lastCommunityId == it.id.value }
            if (newDefaultCommunity == null) {
                newDefaultCommunity = communities.firstOrNull()
            }
        }

        return newDefaultCommunity
    }

    suspend fun resolveDefaultCommunity(): Result<Unit> {

        val documentResult = communitiesRepository.getCommunities()

        // A failed load is returned as is, so getOrThrow below cannot throw.
        val exception = documentResult.exceptionOrNull()
        if (exception != null) {
            return Result.failure(exception)
        }

        val communities = documentResult.getOrThrow()
        val lastCommunityId = preferencesRepository.getString("key_last_resolved_community_id", "").getOrNull()
        // Only the first emitted config is read, and this suspends until the flow emits.
        val appConfig = communitiesRepository.communityFlow().first()
        val defaultCommunityId  = appConfig.communityId

        val newDefaultCommunity = findCommunity(defaultCommunityId, lastCommunityId, communities)

        Timber.d("defaultCommunityId: $defaultCommunityId, communities size: ${communities.size}, newDefaultCommunity: ${newDefaultCommunity?.id}")

        if (newDefaultCommunity != null) {
            communitiesRepository.setCommunity(newDefaultCommunity)
            preferencesRepository.putString(
                "key_last_resolved_community_id",
                newDefaultCommunity.id.value,
            )
            return Result.success(Unit)
        } else {
            // This branch is reached only with an empty list. The stored id is removed before the
            // failure is returned.
            preferencesRepository.remove("key_last_resolved_community_id")
            return Result.failure(
                IllegalStateException("Unable to determinate current community, communities size: ${communities.size}"),
            )
        }
    }

    companion object
}
