package app.network

import retrofit2.http.Body as RequestBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Path as PathParam

import com.zalririx.androidkit.sdk.repositories.auth.model.CreateUserRequest
import com.zalririx.androidkit.sdk.repositories.auth.model.CreateUserResponse
import com.zalririx.androidkit.sdk.repositories.auth.model.OneTimePasswordRequest
import com.zalririx.common.sdk.domain.model.auth.OneTimePasswordTemplate

interface AuthApi {

    /**
     * The phone number is a path segment, and the SMS channel is fixed in the query string.
     */
    @HttpPost("v1/auth/{phoneNumber}/otps?type=sms")
    suspend fun sendOneTimePassword(
        @PathParam("phoneNumber") phoneNumber: String,
        @RequestBody request: OneTimePasswordRequest
    ): OneTimePasswordTemplate

    /**
     * sendData calls this when the OTP request reports an unknown number.
     */
    @HttpPost("v1/users")
    suspend fun createUser(@RequestBody request: CreateUserRequest): CreateUserResponse
}
