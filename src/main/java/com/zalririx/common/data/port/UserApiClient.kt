/*
 * Retrofit endpoints for the current user's preferences and block status. One GET reads all
 * preferences together, while each setting has its own PUT that returns the value the server
 * echoes back.
 */
package com.zalririx.common.data.port

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface UserApiClient {

    @GET("v1/users/me/preferences")
    suspend fun getPreferences(): UserPreferencesRest

    @PUT("v1/users/me/preferences/mobileAnalytics")
    suspend fun putMobileAnalyticsPreferences(
        @Body mobileAnalyticsPrefs: MobileAnalyticsPreferencesRest,
    ): MobileAnalyticsPreferencesRest

    @PUT("v1/users/me/preferences/nonPtEventRetention")
    suspend fun putDataRetentionPreferences(
        @Body dataRetentionPrefs: DataRetentionPreferencesRest,
    ): DataRetentionPreferencesRest

    @PUT("v1/users/me/preferences/smartStop")
    suspend fun putMitaVioPreferences(
        @Body mitaVioPrefs: MitaVioPreferencesRest,
    ): MitaVioPreferencesRest

    @GET("v2/users/me/blocked")
    suspend fun getBlock(): BlockRest

    /**
     * With no argument, the call sends BlockRest(true, "user") as the body, and getBlock reads the
     * same path.
     */
    @PUT("v2/users/me/blocked")
    suspend fun blockUser(
        @Body blockRest: BlockRest = BlockRest(true, "user"),
    ): BlockRest
}
