package app.remote

import com.zalririx.common.domain.model.AuthenticationTokenTemplate

/**
 * The e-mail login (implemented by app.auth.signup.EmailSignupService): requestStatus asks for a
 * one-time code for the address and gives the token template that the code completes; requestData
 * signs in with that template and the code the user entered.
 */
interface RemoteDataSource {
    suspend fun requestData(
        tokenTemplate: String,
        emailAddress: String,
        verificationCode: String
    ): Result<Unit>

    suspend fun requestStatus(
        email: String,
        isEmailForwardingEnabled: Boolean
    ): Result<AuthenticationTokenTemplate>
}
