/*
 * Declares one Retrofit call that asks the backend to issue a one-time password.
 */
package com.zalririx.androidkit.sdk.repositories.auth

import com.zalririx.androidkit.sdk.repositories.auth.model.OneTimePasswordRequest
import com.zalririx.common.sdk.domain.model.auth.OneTimePasswordTemplate
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthenticationApiClient {
    /**
     * The channel and format query values are fixed in the URL, so every request carries them; the
     * request object becomes the body.
     */
    @POST("v1/login/otps?channel=sms&format=6digit")
    suspend fun requestOneTimePassword(
        @Body oneTimePasswordRequest: OneTimePasswordRequest
    ): OneTimePasswordTemplate
}
