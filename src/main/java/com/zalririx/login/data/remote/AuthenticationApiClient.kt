/*
 * Retrofit interface for the calls that request login OTP tokens, request email verification OTPs
 * and create users. Each call is a suspend function, and format and channel travel as query
 * parameters. Retrofit serializes the body and suspends until the typed response is decoded. A
 * non-2xx status is thrown as an exception rather than returned.
 */
package com.zalririx.login.data.remote

import com.zalririx.login.data.model.AuthenticationTemplateRequest
import com.zalririx.login.data.model.AuthenticationTokenResponse
import com.zalririx.login.data.model.CreateUserRequest
import com.zalririx.login.data.model.CreateUserResponse
import com.zalririx.login.data.model.email.CreateOtpRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface AuthenticationApiClient {
    @POST("v1/login/otps")
    suspend fun getAuthenticationToken(
        @Query("format") format: String,
        @Query("channel") channel: String,
        @Body request: AuthenticationTemplateRequest,
    ): AuthenticationTokenResponse

    /**
     * Takes the same query and body as the v1 call, and adds the captcha token in the
     * X-Captcha-Token header.
     */
    @POST("v2/login/otps")
    suspend fun getAuthenticationTokenWithCaptcha(
        @Query("format") format: String,
        @Query("channel") channel: String,
        @Body request: AuthenticationTemplateRequest,
        @Header("X-Captcha-Token") captchaToken: String,
    ): AuthenticationTokenResponse

    /**
     * The leading slash makes this path resolve from the base URL's host root, dropping any path
     * the base URL carries.
     */
    @POST("/v1/verification/otps")
    suspend fun getEmailOtpVerificationToken(
        @Query("format") format: String,
        @Query("channel") channel: String,
        @Body request: CreateOtpRequest,
    ): AuthenticationTokenResponse

    @POST("v1/users")
    suspend fun createUser(@Body request: CreateUserRequest): CreateUserResponse
}
