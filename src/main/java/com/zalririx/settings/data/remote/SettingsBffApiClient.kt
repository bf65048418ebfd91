/*
 * Declares a Retrofit service for reading and updating a user's personal information. Both calls
 * are suspend functions, and userId defaults to "me", so callers normally pass only the other
 * arguments.
 */
package com.zalririx.settings.data.remote

import com.zalririx.settings.data.model.PersonalInformationRequest
import com.zalririx.settings.data.model.PersonalInformationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface SettingsBffApiClient {
    /**
     * Reads use the v2 path while updates use v1. regionId is nullable, and Retrofit leaves a null
     * query parameter out of the URL.
     */
    @GET("mobile/bff/v2/users/{userId}/personalInformation")
    suspend fun getAccountSettings(
        @Path("userId") userId: String = "me",
        @Query("regionId") regionId: String?,
    ): PersonalInformationResponse

    /**
     * Returns Unit, so success is signalled only by not throwing.
     */
    @PUT("mobile/bff/v1/users/{userId}/personalInformation")
    suspend fun updateAccountSettings(
        @Body request: PersonalInformationRequest,
        @Path("userId") userId: String = "me",
    )
}
