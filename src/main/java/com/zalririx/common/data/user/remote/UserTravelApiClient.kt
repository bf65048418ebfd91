/*
 * Declares Retrofit endpoints that fetch a user's travel account settings and travel configuration
 * for a region, each suspend call returning the decoded response body directly.
 */
package com.zalririx.common.data.user.remote

import com.zalririx.common.data.user.model.BffTravelAccountSettingsResponse
import com.zalririx.common.data.user.model.UserTravelConfigurationResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserTravelApiClient {

    @GET("mobile/bff/v1/users/me/accountSettings")
    suspend fun getTravelAccountSettings(
        @Query("regionId") regionId: String
    ): BffTravelAccountSettingsResponse

    /**
     * userId fills the path segment, while regionId is appended as a query parameter.
     */
    @GET("v1/users/{userId}/travelConfiguration")
    suspend fun getTravelConfiguration(
        @Path("userId") userId: String,
        @Query("regionId") regionId: String
    ): UserTravelConfigurationResponse
}
