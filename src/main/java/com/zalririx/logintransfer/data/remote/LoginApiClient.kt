/*
 * Retrofit service that sends a POST with no body and suspends until the session transfer token
 * response arrives.
 */
package com.zalririx.logintransfer.data.remote

import com.zalririx.logintransfer.data.model.SessionTransferTokenResponse
import retrofit2.http.POST

internal interface LoginApiClient {

    @POST("/v1/login/sessionTransferToken")
    suspend fun getSessionTransferToken(): SessionTransferTokenResponse
}
