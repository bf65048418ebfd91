package user.api

import Wk.p_2
import Wk.s_2

/**
 * This path starts with a slash; the UserService path does not.
 */
interface UserDeactivationService {
    @p_2("/v1/users/{userId}/deactivated")
    suspend fun deactivateUser(@s_2("userId") userId: String)
}
