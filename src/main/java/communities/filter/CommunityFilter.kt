/*
 * Reorders communities so that those whose ids appear in the repository's save() result come
 * first, keeping the original order within each group.
 */
package communities.filter

import app.repository.SessionRepository
import com.zalririx.common.domain.model.Community

class CommunityFilter(
  private val communitiesModuleRepository: SessionRepository
) {

  suspend fun filterKnownCommunities(communities: List<Community>) = buildList {
    communitiesModuleRepository.save().let { knownCommunityIds ->
      val knownTopCommunities = communities.filter { knownCommunityIds.contains(it.id) }

      addAll(knownTopCommunities.toSet())
      // For example, [A, B, C] with known id C gives [C, A, B]. minus removes every occurrence of
      // the known items from the rest.
      addAll(communities.minus(knownTopCommunities.toSet()))
    }
  }
}
