/*
 * Declares a Retrofit endpoint that marks a user deactivated with HTTP PUT.
 */
package user.api

import retrofit2.http.PUT
import retrofit2.http.Path

interface UserDeactivationService {
    @PUT("/v1/users/{userId}/deactivated")
    suspend fun deactivateUser(@Path("userId") userId: String)
}
