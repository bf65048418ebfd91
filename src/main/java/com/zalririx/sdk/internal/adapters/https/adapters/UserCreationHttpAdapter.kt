/*
 * Issues the account-setup requests that need no user session: sending an SMS one-time password,
 * requesting an access token, and creating users of three kinds. The service is built once from
 * the unauthorized Retrofit instance, and each method makes one call and enqueues it with the
 * caller's callback. The two auth requests build raw JSON request bodies themselves, while user
 * creation posts typed draft objects.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails
import com.zalririx.sdk.internal.domains.user.CalsaRaUserCreationDetails
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * This adapter uses the unauthorized Retrofit instance. Only getAccessToken sends an
 * Authorization header, and the caller supplies that header.
 */
internal class UserCreationHttpAdapter(unauthorized: Retrofit) : AnonymousHttpAdapter {

    private val service: UserCreationService =
        unauthorized.create(UserCreationService::class.java)

    override fun sendOtp(
        phoneNumber: String,
        deviceId: String,
        callback: HttpCallback<OTPResponse>
    ) {
        // {"deviceId":"<deviceId>"} with the id escaped as a JSON string
        val deviceIdJson = JsonObject(mapOf("deviceId" to JsonPrimitive(deviceId))).toString()
        // Sending a prebuilt RequestBody bypasses the Retrofit converter, so the JSON goes out
        // exactly as built, typed as UTF-8 JSON.
        val requestBody = deviceIdJson.toRequestBody("application/json; charset=utf-8".toMediaType())
        // The phone number fills the path segment, and the sms type is fixed in the endpoint's
        // query string.
        service.requestSmsOtp(phoneNumber, requestBody).enqueue(callback)
    }

    override fun getAccessToken(
        authorizationTemplate: String,
        userIdentifier: String,
        deviceId: String,
        callback: HttpCallback<AuthResponse>
    ) {
        // Every call sends this same literal body; only the header and path values change between
        // calls.
        val requestBody =
            "{\"expireAt\": 0}".toRequestBody("application/json; charset=utf-8".toMediaType())
        // authorizationTemplate is sent unchanged as the Authorization header value.
        service.refreshAccessToken(authorizationTemplate, userIdentifier, deviceId, requestBody)
            .enqueue(callback)
    }

    override fun createUser(
        userDetailsDraft: UserDetailsImpl.Draft,
        callback: HttpCallback<UserDetailsImpl>
    ) {
        // The createUser overloads are picked at compile time by draft type: this one posts to
        // v1/users, and the CalsaRa one posts to a userCreation path.
        service.createUser(userDetailsDraft).enqueue(callback)
    }

    override fun createUser(
        calsaRaUserCreationDraft: CalsaRaUserCreationDetails.Draft,
        callback: HttpCallback<CalsaRaUserCreationDetails>
    ) {
        service.createCalsaRaUser(calsaRaUserCreationDraft).enqueue(callback)
    }

    override fun createRmvSmartUser(
        rmvSmartUserCreationDraft: RmvSmartUserCreationDetails.Draft,
        callback: HttpCallback<RmvSmartUserCreationDetails>
    ) {
        service.createRmvSmartUser(rmvSmartUserCreationDraft).enqueue(callback)
    }

    interface UserCreationService {
        @POST("v1/auth/{phoneNumber}/otps?type=sms")
        fun requestSmsOtp(
            @Path("phoneNumber") phoneNumber: String,
            @Body requestBody: RequestBody
        ): Call<OTPResponse>

        @PUT("v1/auth/{userIdentifier}/accessTokens/{deviceId}")
        fun refreshAccessToken(
            @Header("Authorization") authorizationTemplate: String,
            @Path("userIdentifier") userIdentifier: String,
            @Path("deviceId") deviceId: String,
            @Body requestBody: RequestBody
        ): Call<AuthResponse>

        @POST("v1/users")
        fun createUser(@Body userDetailsDraft: UserDetailsImpl.Draft): Call<UserDetailsImpl>

        @POST("v1/userCreation/swissPass")
        fun createCalsaRaUser(@Body calsaRaUserCreationDraft: CalsaRaUserCreationDetails.Draft): Call<CalsaRaUserCreationDetails>

        @POST("v1/userCreation/rmvSmart")
        fun createRmvSmartUser(@Body rmvSmartUserCreationDraft: RmvSmartUserCreationDetails.Draft): Call<RmvSmartUserCreationDetails>
    }
}
