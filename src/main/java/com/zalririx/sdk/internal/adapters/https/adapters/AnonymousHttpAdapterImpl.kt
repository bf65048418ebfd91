/*
 * Declares the Retrofit endpoints that are called before the user holds an access token. They
 * create a user, request an SMS one-time password for a phone number, and exchange a request body
 * for an access token tied to a user identifier and device. The outer interface only namespaces
 * the nested Api.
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

internal interface AnonymousHttpAdapterImpl {

    interface Api {
        @POST("v1/users")
        suspend fun createUser(@Body userDetailsDraft: UserDetailsImpl.Draft): Response<UserDetailsImpl>

        /**
         * The phone number is substituted into the path, and the SMS type is a fixed query
         * parameter on every call.
         */
        @POST("v1/auth/{phoneNumber}/otps?type=sms")
        suspend fun requestOTP(
            @Path("phoneNumber") phoneNumber: String,
            @Body requestBody: RequestBody
        ): Response<OTPResponse>

        /**
         * The caller supplies the Authorization header value on each call; it is not added here.
         */
        @PUT("v1/auth/{userIdentifier}/accessTokens/{deviceId}")
        suspend fun getAccessToken(
            @Header("Authorization") authorizationTemplate: String,
            @Path("userIdentifier") userIdentifier: String,
            @Path("deviceId") deviceId: String,
            @Body requestBody: RequestBody
        ): Response<AuthResponse>
    }
}
