/*
 * Retrofit interface that requests a phone verification token and then updates the notification
 * phone with that verification. userId comes before the body and defaults to "me", so callers must
 * pass request by name to use that default.
 */
package com.zalririx.login.data.remote

import com.zalririx.login.data.model.phonenumberverification.PhoneNumberVerificationTokenRequest
import com.zalririx.login.data.model.phonenumberverification.PhoneNumberVerificationTokenResponse
import com.zalririx.login.data.model.phonenumberverification.UpdateDalteRioWithVerificationRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface PhoneNumberVerificationApiClient {

    @POST("v3/users/{userId}/notificationPhone/verification")
    suspend fun getPhoneNumberVerificationToken(
        @Path("userId") userId: String = "me",
        @Body request: PhoneNumberVerificationTokenRequest,
    ): PhoneNumberVerificationTokenResponse

    @PUT("v3/users/{userId}/notificationPhone")
    suspend fun updateDalteRioWithVerification(
        @Path("userId") userId: String = "me",
        @Body request: UpdateDalteRioWithVerificationRequest,
    )

    /**
     * An empty companion gives a receiver for extension members on
     * PhoneNumberVerificationApiClient.Companion.
     */
    companion object
}
