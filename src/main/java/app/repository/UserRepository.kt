/*
 * The signed-in user's account: plain calls for registration and id, suspending fetch, update,
 * password, logout and deletion, and a flow of the user's details.
 */
package app.repository

import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.MgmCampaignAmount
import com.zalririx.common.domain.model.UserDetails
import com.zalririx.common.domain.model.UserDetailsUpdate
import kotlinx.coroutines.flow.Flow

interface UserRepository {
  fun isRegistered(): Boolean

  fun clear(): Boolean

  fun getUserId(): String?

  fun setUserId(token: String)

  suspend fun fetchUser(): Result<UserDetails>

  suspend fun updateUser(userData: UserDetailsUpdate): Result<UserDetails>

  suspend fun changePassword(communityId: String): Result<CommunityId>

  /**
   * Unlike the fetch and update calls, logout returns a nullable campaign amount instead of a
   * Result.
   */
  suspend fun logout(): MgmCampaignAmount?

  suspend fun deleteAccount(newLanguage: String)

  fun observeUser(): Flow<UserDetails>
}
