/*
 * Retrofit endpoint for the current user's active tracker, with its path resolved against the base
 * URL.
 */
package com.zalririx.travelregion.data.remote

import com.zalririx.travelregion.data.model.TrackerResponse
import retrofit2.http.GET

interface TrackerApiClient {

    @GET("v2/users/me/trackers/active")
    suspend fun getActiveTracker() : TrackerResponse
}
