package user.api

import Wk.b_2
import Wk.s_2

interface UserService {

    /**
     * @param userId id of the requested user.
     */
    @b_2("v3/users/{userId}")
    suspend fun fetchUser(@s_2("userId") userId: String)
}
