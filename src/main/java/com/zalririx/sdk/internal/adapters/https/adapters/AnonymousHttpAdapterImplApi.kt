/*
 * Declares three Retrofit suspend endpoints: requesting an SMS one-time password for a phone
 * number, exchanging a request body for an access token tied to a user and device, and creating a
 * user from a draft. Each returns the raw Response, so callers can check the status before reading
 * the body.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface AnonymousHttpAdapterImplApi {

    /**
     * The query fixes type=sms for every call, and the phone number is URL-encoded into the path.
     */
    @POST("v1/auth/{phoneNumber}/otps?type=sms")
    public suspend fun requestOTP(
        @Path("phoneNumber") phoneNumber: String,
        @Body requestBody: RequestBody
    ): Response<OTPResponse>

    /**
     * The caller supplies the complete Authorization header value, which Retrofit sends unchanged.
     */
    @PUT("v1/auth/{userIdentifier}/accessTokens/{deviceId}")
    public suspend fun getAccessToken(
        @Header("Authorization") authorizationTemplate: String,
        @Path("userIdentifier") userIdentifier: String,
        @Path("deviceId") deviceId: String,
        @Body requestBody: RequestBody
    ): Response<AuthResponse>

    @POST("v1/users")
    public suspend fun createUser(
        @Body userDetailsDraft: UserDetailsImpl.Draft
    ): Response<UserDetailsImpl>

}
