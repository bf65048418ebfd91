package app.repository

import com.zalririx.common.domain.model.AppConfig
import com.zalririx.common.domain.model.Community
import kotlinx.coroutines.flow.Flow

interface CommunityRepository {
  suspend fun getCommunities(): Result<List<Community>>

  /**
   * True when the id names one of the communities that getCommunities gives.
   */
  suspend fun getCommunity(communityId: String?): Boolean

  /**
   * refresh is false when omitted.
   */
  suspend fun fetchCommunity(communityId: String, forceRefresh: Boolean = false): Result<Community>

  fun clear()

  fun setCommunity(community: Community)

  fun communityFlow(): Flow<AppConfig>
}
