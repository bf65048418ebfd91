/*
 * Declares one Retrofit call for the current user's active tracker.
 */
package com.zalririx.androidkit.sdk.repositories.tracker

import com.zalririx.androidkit.sdk.domain.tracker.Tracker
import retrofit2.http.GET

interface TrackerApiClient {
    /**
     * The result type is nullable, so callers must handle null.
     */
    @GET("v2/users/me/trackers/active")
    suspend fun getActiveTracker(): Tracker?
}
