package user.api

import Wk.p_2
import retrofit2.http.Path

/**
 * This path starts with a slash; the UserService path does not.
 */
interface UserDeactivationService {
    @p_2("/v1/users/{userId}/deactivated")
    suspend fun deactivateUser(@Path("userId") userId: String)
}
