/*
 * Retrofit interface to create, list and delete a user's login methods under one root-relative
 * path. Each userId defaults to "me", so callers can omit it.
 */
package com.zalririx.login.data.remote

import com.zalririx.login.data.model.LoginMethodResponse
import com.zalririx.login.data.model.LoginMethodsRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface LoginMethodsApiClient {
    /**
     * With no return type, Retrofit discards the response body, and a failed status still throws.
     */
    @POST("/v1/users/{userId}/loginMethods")
    suspend fun createLoginMethod(
        @Body request: LoginMethodsRequest,
        @Path("userId") userId: String = "me",
    )

    @GET("/v1/users/{userId}/loginMethods")
    suspend fun getLoginMethods(
        @Path("userId") userId: String = "me",
    ): LoginMethodResponse

    @DELETE("/v1/users/{userId}/loginMethods/{loginMethodId}")
    suspend fun disconnectLoginMethod(
        @Path("loginMethodId") loginMethodId: String,
        @Path("userId") userId: String = "me",
    )
}
