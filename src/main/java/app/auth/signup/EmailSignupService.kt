/*
 * Runs email one-time-code sign-in against the backend. requestStatus asks for a six-digit email
 * code template tied to this device, and requestData later submits that template, the entered code
 * and the address through the SDK repository. If the token request fails with a missing-path error
 * while the bypass flag is set, the user is created first and the token request is retried once.
 * HTTP failures return as NetworkException with the mapped error type, and other errors are logged
 * and returned unchanged as failures.
 */
package app.auth.signup

import com.zalririx.login.data.remote.AuthenticationApiClient
import app.dispatch.SourceProvider
import retrofit2.HttpException
import app.info.ZalririxSdkManager as SdkProxy
import timber.log.Timber
import app.network5.HttpErrorMapper
import app.remote.RemoteDataSource
import app.sdkconfig.SdkRepository
import app.ui.ext.runCatchingCoroutine
import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.zalririx.common.domain.model.NetworkErrorType
import com.zalririx.common.domain.model.NetworkException
import com.zalririx.login.data.model.AuthQueryChannel
import com.zalririx.login.data.model.AuthQueryFormat
import com.zalririx.login.data.model.AuthenticationTemplateRequest
import com.zalririx.login.data.model.CreateUserRequest
import java.util.Locale

internal class EmailSignupService(
    private val sdkAuthenticationRepository: SdkRepository,
    private val sdkProxy: SdkProxy,
    private val authenticationApiClient: AuthenticationApiClient,
    private val dispatcherProvider: SourceProvider,
    private val getNetworkErrorType: HttpErrorMapper,
    private val locale: Locale
) : RemoteDataSource {

    override suspend fun requestData(
        tokenTemplate: String,
        emailAddress: String,
        verificationCode: String
    ): Result<Unit> {
        // The code is passed before the address, so the repository gets these arguments in a
        // different order from this method's parameters.
        return sdkAuthenticationRepository.authenticateWithEmailOtp(
            tokenTemplate, verificationCode, emailAddress
        )
    }

    override suspend fun requestStatus(
        emailAddress: String,
        getBypassForProdEnvEnabled: Boolean
    ): Result<AuthenticationTokenTemplate> {
        // Runs the call on the dispatcher from getSecondSource. A null template from the server
        // becomes an empty string, so a success always wraps a non-null value.
        return runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            authenticationApiClient.getAuthenticationToken(
                format = AuthQueryFormat.SixDigits.value,
                channel = AuthQueryChannel.Email.value,
                request = AuthenticationTemplateRequest(
                    deviceId = sdkProxy.deviceId,
                    emailAddress = emailAddress
                )
            ).tokenTemplate.orEmpty().let { tokenTemp ->
                AuthenticationTokenTemplate(tokenTemp)
            }
        }.recoverCatching { error ->
            when (error) {
                is HttpException -> {
                    val errorType = getNetworkErrorType.mapHttpError(error)
                    Timber.w("Network error while getting authentication token for email signup: $errorType")
                    // With the bypass enabled, a missing path leads to creating the user first
                    if (getBypassForProdEnvEnabled && errorType is NetworkErrorType.PathDoesNotExist) {
                        // Only the language part of the locale, such as "en" from en_US, is sent,
                        // and it fills the request's language field.
                        val country = locale.language
                        // Returning here replaces the failure with createUser's result. If
                        // creation or its follow-up token request fails, getOrThrow makes that
                        // error the failure instead.
                        return@recoverCatching createUser(
                            countryCode = country,
                            emailAddress = emailAddress
                        ).getOrThrow()
                    }
                    // Throwing inside recoverCatching means the caller receives a failed Result,
                    // not an exception.
                    throw NetworkException(errorType)
                }

                else -> {
                    Timber.e(error, "Send email for otp error")
                    // Non-HTTP errors are rethrown unchanged, so they keep their own type in the
                    // failed Result.
                    throw error
                }
            }
        }
    }

    /**
     * Creates the account, then fetches a token template for it. A failure in either step comes
     * back as a failed Result.
     */
    suspend fun createUser(
        countryCode: String,
        emailAddress: String
    ): Result<AuthenticationTokenTemplate> {
        return runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            authenticationApiClient.createUser(
                CreateUserRequest(
                    email = emailAddress,
                    language = countryCode
                )
            )
        }.recoverCatching { error ->
            when (error) {
                is HttpException -> {
                    val errorType = getNetworkErrorType.mapHttpError(error)
                    Timber.w("Network error while creating user: $errorType")
                    throw NetworkException(errorType)
                }

                else -> {
                    Timber.e(error, "User creation error")
                    throw error
                }
            }
        }.mapCatching {
            Timber.i("User created, Id:${it.id}")
            // Bypass is forced off here, so a second missing-path error becomes a NetworkException
            // instead of another createUser call. This allows at most one creation per request.
            requestStatus(
                emailAddress = emailAddress,
                getBypassForProdEnvEnabled = false
            ).getOrThrow()
        }
    }
}
