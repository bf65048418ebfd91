package user.api

import retrofit2.http.DELETE
import retrofit2.http.Path

interface UserService {

    /**
     * @param userId id of the requested user.
     */
    @DELETE("v3/users/{userId}")
    suspend fun fetchUser(@Path("userId") userId: String)
}
