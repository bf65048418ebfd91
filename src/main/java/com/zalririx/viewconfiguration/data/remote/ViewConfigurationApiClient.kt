/*
 * Retrofit service that fetches a user's view configuration with a suspending GET call.
 */
package com.zalririx.viewconfiguration.data.remote

import com.zalririx.viewconfiguration.data.model.ViewConfigurationResponse

import retrofit2.http.GET
import retrofit2.http.Path

internal interface ViewConfigurationApiClient {
    @GET("v1/users/{userId}/viewConfiguration")
    suspend fun getViewConfiguration(@Path("userId") userId:String = "me"): ViewConfigurationResponse
}
