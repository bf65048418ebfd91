package user.api

import Wk.b_2
import retrofit2.http.Path

interface UserService {

    /**
     * @param userId id of the requested user.
     */
    @b_2("v3/users/{userId}")
    suspend fun fetchUser(@Path("userId") userId: String)
}
