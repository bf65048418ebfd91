/*
 * Declares Retrofit endpoints that fetch a user profile and that user's statistics, each addressed
 * by a user id placed in the path.
 */
package com.zalririx.about.easteregg.data.remote

import com.zalririx.about.easteregg.data.model.UserResponse
import com.zalririx.about.easteregg.data.model.UserStatisticsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface UserApiClient {
    /**
     * Omitting the argument fills the path with "me", giving "v3/users/me".
     */
    @GET("v3/users/{userId}")
    suspend fun getUser(
        @Path("userId") userId: String = "me",
    ): UserResponse

    @GET("v1/users/{userId}/stats")
    suspend fun getUserStats(
        @Path("userId") userId: String = "me",
    ): UserStatisticsResponse

    /**
     * An empty companion gives a receiver for companion extension members.
     */
    companion object
}
