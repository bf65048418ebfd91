/*
 * Runs sign-in with a one-time SMS code for one phone number. The secondary constructor asks the
 * server to send the OTP; when it arrives the token template is kept, state becomes AWAITING_CODE
 * and the listener is told to wait for a code. The caller then passes the code to sendAuthRequest,
 * which fills it into the template and requests an access token, saved to tokenStorage on success.
 * A missing user can be created and the OTP request repeated once. Rejected codes can be retried a
 * fixed number of times before the flow fails. Every other failure leaves state at FAILURE and
 * reaches the listener as one AuthenticationError.
 */
package com.zalririx.sdk.internal.services.authentication

import android.util.Log
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.internal.adapters.https.adapters.AnonymousHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseCode
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import com.zalririx.sdk.internal.utils.TokenNotifier

/**
 * The primary constructor only records the initial state and sends no request; the secondary
 * constructor is the one that starts the flow.
 */
internal class SmsAuthenticatorImpl(
    private val phoneNumber: SmsAuthenticator.PhoneNumber,
    private val listener: SmsAuthenticator.Listener,
    private val tokenStorage: TokenNotifier,
    private val anonymousHttpAdapter: AnonymousHttpAdapter,
    private val deviceId: String,
    initialSmsAuthenticationState: SmsState
) : SmsAuthenticator {

    @Suppress("unused")
    internal constructor(
        phoneNumber: SmsAuthenticator.PhoneNumber,
        listener: SmsAuthenticator.Listener,
        anonymousHttpAdapter: AnonymousHttpAdapter,
        deviceId: String,
        tokenStorage: TokenNotifier,
        createUserIfNotFound: Boolean,
        language: Language
    ) : this(phoneNumber, listener, tokenStorage, anonymousHttpAdapter, deviceId, SmsState.REQUESTING) {
        // Assigned before the OTP request because user creation after NOT_FOUND_ERROR reads it;
        // instances from the primary constructor keep the en default.
        this.language = language
        sendRegistrationRequest(createUserIfNotFound)
    }

    internal enum class SmsState {
        REQUESTING,
        AWAITING_CODE,
        VALIDATING_CODE,
        SUCCESS,
        FAILURE
    }

    private var otpResponse: OTPResponse? = null
    var state: SmsState
    private var language: Language = Language.of("en")
    /**
     * Counts rejected codes for the life of this instance; nothing resets it.
     */
    private var codeAttempts: Int = 0
    private var retryPending: Boolean = false

    init {
        state = initialSmsAuthenticationState
        Log.d(TAG, "SmsAuthenticatorImpl() listener=" + listener.hashCode())
    }

    companion object {
        private val TAG = SmsAuthenticatorImpl::class.java.simpleName
    }

    override fun sendAuthRequest(smsCode: SmsAuthenticator.SmsCode) {
        // Copied to a local so the null check smart-casts, since the property is a var changed
        // from callbacks.
        val otpResponse: OTPResponse? = otpResponse
        if (otpResponse != null) {
            val tokenTemplate = otpResponse.tokenTemplate
            // Every underscore in the template is replaced by the code, e.g. template otp_ with
            // code 1234 gives otp1234.
            val token = tokenTemplate.replace("_".toRegex(), smsCode.value())
            state = SmsState.VALIDATING_CODE
            requestAccessToken(token, phoneNumber.value())
            // The listener hears onValidatingCode only after requestAccessToken has been called,
            // not before the request starts.
            listener.onValidatingCode(smsCode)
        } else {
            // With no stored template, either before the OTP arrives or after it was cleared, the
            // code is rejected without a request and state stays unchanged.
            listener.onFailure(AuthenticationError.InvalidCredentials)
        }
    }

    /**
     * createUserIfNotFound is only carried into the failure handler, where it decides whether a
     * missing user is created.
     */
    private fun sendRegistrationRequest(createUserIfNotFound: Boolean) {
        Log.d(TAG, "sendRegistrationRequest() onRequesting")
        listener.onRequesting(phoneNumber)
        anonymousHttpAdapter.sendOtp(
            phoneNumber.value(),
            deviceId,
            object : HttpCallback<OTPResponse>() {
                override fun onSuccess(response: OTPResponse) {
                    Log.d(TAG, "sendRegistrationRequest() onSuccess")
                    // Kept so sendAuthRequest can build the token. It is cleared on successful
                    // sign-in and after the last allowed rejection, so a code re-entered after an
                    // earlier rejection reuses this template.
                    otpResponse = response
                    state = SmsState.AWAITING_CODE
                    listener.onAwaitingCode(retryPending)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    Log.d(
                        TAG,
                        "sendRegistrationRequest() onFailure: " +
                            errorResponse.message
                    )
                    handleRegistrationError(errorResponse, createUserIfNotFound, listener)
                }
            }
        )
    }

    /**
     * Maps an OTP-request failure to one AuthenticationError. The exception is NOT_FOUND_ERROR
     * with createUserIfNotFound set, which creates the user and sends the OTP again instead.
     */
    private fun handleRegistrationError(
        errorResponse: ErrorResponseInternal,
        createUserIfNotFound: Boolean,
        listener: SmsAuthenticator.Listener
    ) {
        Log.d(
            TAG,
            "sendRegistrationRequest()" +
                " errorResponse.getKind()=" + errorResponse.kind.name
        )
        // Set even on the user-creation path, so state stays FAILURE until the repeated OTP
        // request succeeds and sets AWAITING_CODE.
        state = SmsState.FAILURE

        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                if (errorResponse.code == ErrorResponseCode.BLOCKED_USER) {
                    listener.onFailure(AuthenticationError.BlockedUser)
                } else {
                    listener.onFailure(AuthenticationError.InvalidCredentials)
                }
            }
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                if (createUserIfNotFound) {
                    anonymousHttpAdapter.createUser(
                        UserDetailsImpl.Draft(
                            phoneNumber.value(),
                            language.languageTag
                        ),
                        object : HttpCallback<UserDetailsImpl>() {
                            override fun onSuccess(response: UserDetailsImpl) {
                                // The repeat passes false, so a second NOT_FOUND_ERROR ends in
                                // DoesNotExist rather than another creation attempt.
                                sendRegistrationRequest(false)
                            }

                            override fun onFailure(errorResponse: ErrorResponseInternal) {
                                // Creation failures leave state at FAILURE from above. The code is
                                // checked only for kinds other than NETWORK_ERROR and
                                // UNKNOWN_ERROR, so USER_CREATION_LIMIT_EXCEEDED_ERROR gives
                                // NoNewUsers only there.
                                when (errorResponse.kind) {
                                    ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                                        listener.onFailure(AuthenticationError.Connectivity)
                                    }

                                    ErrorResponseInternal.Kind.UNKNOWN_ERROR -> {
                                        listener.onFailure(
                                            AuthenticationError.ApiError(errorResponse.message)
                                        )
                                    }

                                    else ->
                                        if (errorResponse.code == ErrorResponseCode.USER_CREATION_LIMIT_EXCEEDED_ERROR) {
                                            listener.onFailure(AuthenticationError.NoNewUsers)
                                        } else {
                                            listener.onFailure(
                                                AuthenticationError.ApiError(errorResponse.message)
                                            )
                                        }
                                }
                            }
                        }
                    )
                } else {
                    listener.onFailure(AuthenticationError.DoesNotExist)
                }
            }
            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                listener.onFailure(AuthenticationError.Connectivity)
            }
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                if (errorResponse.code == ErrorResponseCode.SMS_PROVIDER_REJECTED_NUMBER) {
                    listener.onFailure(AuthenticationError.InvalidPhoneNumber)
                } else {
                    listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                }
            }

            else -> {
                // For any remaining kind, TOO_MANY_OTPS_REQUESTED gives TooManyRequests whatever
                // the kind was, and any other code gives ApiError.
                if (errorResponse.code == ErrorResponseCode.TOO_MANY_OTPS_REQUESTED) {
                    listener.onFailure(AuthenticationError.TooManyRequests)
                } else {
                    listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                }
            }
        }
    }

    /**
     * The filled token and the number are the two credentials, sent with the device id; each !!
     * throws NullPointerException if its argument is null.
     */
    fun requestAccessToken(otpToken: String?, number: String?) {
        anonymousHttpAdapter.getAccessToken(
            otpToken!!,
            number!!,
            deviceId,
            object : HttpCallback<AuthResponse>() {
                override fun onSuccess(response: AuthResponse) {
                    tokenStorage.saveToken(response.token, response.expiresAt)
                    state = SmsState.SUCCESS
                    // Cleared on success so a later sendAuthRequest is rejected locally instead of
                    // sending another token from this template.
                    otpResponse = null
                    listener.onSuccess()
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleAccessTokenError(errorResponse, listener)
                }
            }
        )
    }

    /**
     * Turns an access-token failure into a retry or one AuthenticationError; only an AUTH_ERROR
     * that is not BLOCKED_USER counts as a rejected code.
     */
    fun handleAccessTokenError(
        errorResponse: ErrorResponseInternal,
        listener: SmsAuthenticator.Listener
    ) {
        // Set first and replaced with AWAITING_CODE only when a retry is allowed. Failures other
        // than the final rejection keep the template, so sendAuthRequest can still send a code
        // afterwards.
        state = SmsState.FAILURE
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                if (errorResponse.code == ErrorResponseCode.BLOCKED_USER) {
                    listener.onFailure(AuthenticationError.BlockedUser)
                } else {
                    // The post-increment compares the old count: counts 0, 1 and 2 allow a retry,
                    // so the first three rejections ask for a new code and the fourth reports
                    // InvalidCredentials.
                    if (codeAttempts++ < 3) {
                        state = SmsState.AWAITING_CODE
                        listener.onAwaitingCode(true)
                    } else {
                        otpResponse = null
                        listener.onFailure(AuthenticationError.InvalidCredentials)
                    }
                }
            }
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                listener.onFailure(AuthenticationError.DoesNotExist)
            }
            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                listener.onFailure(AuthenticationError.Connectivity)
            }
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                // Workflow errors become InvalidCredentials only for TOKEN_VALIDITY_EXCEEDED and
                // USER_ROLE_NOT_ENABLED; these do not count as rejected codes.
                when (errorResponse.code) {
                    ErrorResponseCode.TOKEN_VALIDITY_EXCEEDED ->
                        listener.onFailure(AuthenticationError.InvalidCredentials)
                    ErrorResponseCode.USER_ROLE_NOT_ENABLED ->
                        listener.onFailure(AuthenticationError.InvalidCredentials)
                    else ->
                        listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                }
            }
            else -> {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
        }
    }
}
