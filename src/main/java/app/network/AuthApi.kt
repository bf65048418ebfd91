/*
 * Declares the Retrofit endpoints for phone sign-in: one POST asks the server for an SMS one-time
 * password, and another registers a new user.
 */
package app.network

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import com.zalririx.androidkit.sdk.repositories.auth.model.CreateUserRequest
import com.zalririx.androidkit.sdk.repositories.auth.model.CreateUserResponse
import com.zalririx.androidkit.sdk.repositories.auth.model.OneTimePasswordRequest
import com.zalririx.common.sdk.domain.model.auth.OneTimePasswordTemplate

interface AuthApi {

    /**
     * The phone number is sent as a path segment, and the SMS type is fixed in the query string.
     */
    @POST("v1/auth/{phoneNumber}/otps?type=sms")
    suspend fun sendOneTimePassword(
        @Path("phoneNumber") phoneNumber: String,
        @Body request: OneTimePasswordRequest
    ): OneTimePasswordTemplate

    @POST("v1/users")
    suspend fun createUser(@Body request: CreateUserRequest): CreateUserResponse
}
