package app.remote

import com.zalririx.common.domain.model.AuthenticationTokenTemplate

/**
 * The login's one-time-code requests (implemented by app.auth.signup.EmailSignupService): by phone
 * number, or by e-mail address; each gives the token template that the code completes.
 */
interface RemoteDataSource {
    suspend fun requestData(
        phoneNumber: String,
        countryCode: String,
        code: String
    ): Result<AuthenticationTokenTemplate>

    suspend fun requestStatus(
        email: String,
        isEmailForwardingEnabled: Boolean
    ): Result<AuthenticationTokenTemplate>
}
