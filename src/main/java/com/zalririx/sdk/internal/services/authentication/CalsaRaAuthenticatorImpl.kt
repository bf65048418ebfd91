/*
 * Authenticates a CalsaRa token by chaining two asynchronous HTTP calls: it creates a user, then
 * requests an access token with credentials built from the token and the new user's id. Each
 * callback updates the public state field and then tells the listener what happened. A failure in
 * either call goes through its own error mapper, which sets FAILURE before notifying. On success,
 * the token and its expiry are saved before state becomes SUCCESS and the listener hears of it.
 * The public API has nothing to cancel or retry the flow, so each instance runs it once.
 */
package com.zalririx.sdk.internal.services.authentication

import android.util.Log
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.CalsaRaAuthenticator
import com.zalririx.sdk.api.services.authentication.CalsaRaToken
import com.zalririx.sdk.internal.adapters.https.adapters.AnonymousHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseCode
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.domains.user.CalsaRaUserCreationDetails
import com.zalririx.sdk.internal.utils.TokenNotifier

/**
 * Authentication starts in the constructor. It creates a CalsaRa user, then exchanges the
 * returned user id for an access token. The result reaches the caller only through the listener.
 */
internal class CalsaRaAuthenticatorImpl(
    calsaRaToken: CalsaRaToken,
    language: Language,
    private val listener: CalsaRaAuthenticator.Listener,
    private val anonymousHttpAdapter: AnonymousHttpAdapter,
    private val deviceId: String,
    private val tokenStorage: TokenNotifier
) : CalsaRaAuthenticator {

    /**
     * REQUESTING covers both HTTP calls, SUCCESS is set only after the token is saved, and FAILURE
     * is set by either error mapper.
     */
    enum class AuthenticationStep {
        REQUESTING,
        SUCCESS,
        FAILURE
    }

    /**
     * Public and mutable, and written from the HTTP callbacks; a caller polling it sees REQUESTING
     * until one of the callbacks finishes the flow.
     */
    var state: AuthenticationStep = AuthenticationStep.REQUESTING

    /**
     * Maps user-creation failures to listener errors. For example, WORKFLOW_ERROR with
     * USER_ROLE_NOT_ENABLED becomes ApiError here, while the token step treats the same code as
     * InvalidCredentials. Kinds not listed, such as AUTH_ERROR, fall to ApiError.
     */
    private fun handleCalsaRaUserCreationError(errorResponse: ErrorResponseInternal) {
        Log.d(
            TAG,
            "CalsaRaAuthenticatorImpl.handleCalsaRaUserCreationError " +
                "errorResponse.getKind()=${errorResponse.kind.name}"
        )
        // Set before the listener is called, so a listener that reads state sees FAILURE.
        state = AuthenticationStep.FAILURE
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            // Connectivity carries no server message, unlike the ApiError branches.
            ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(AuthenticationError.Connectivity)
            // Workflow error codes reported as invalid credentials; other codes as API errors
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> when (errorResponse.code) {
                ErrorResponseCode.TOKEN_VALIDITY_EXCEEDED, ErrorResponseCode.EXTERNAL_AUTHENTICATION_FAILED -> listener.onFailure(
                    AuthenticationError.InvalidCredentials
                )

                else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
            else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
        }
    }

    /**
     * Maps token-request failures. Unlike the creation mapper, it gives AUTH_ERROR and
     * NOT_FOUND_ERROR their own outcomes instead of ApiError.
     */
    private fun handleAccessTokenResponseError(errorResponse: ErrorResponseInternal) {
        Log.d(
            TAG,
            "CalsaRaAuthenticatorImpl.handleAccessTokenResponseError errorResponse.getKind()=${errorResponse.kind.name}"
        )
        state = AuthenticationStep.FAILURE
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(AuthenticationError.Connectivity)
            // Workflow error codes reported as invalid credentials
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> when (errorResponse.code) {
                ErrorResponseCode.TOKEN_VALIDITY_EXCEEDED, ErrorResponseCode.USER_ROLE_NOT_ENABLED -> listener.onFailure(
                    AuthenticationError.InvalidCredentials
                )

                else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }

            // Only BLOCKED_USER is treated specially; every other AUTH_ERROR code is reported as
            // InvalidCredentials.
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                // This auth error code marks a blocked user
                if (errorResponse.code == ErrorResponseCode.BLOCKED_USER) {
                    listener.onFailure(AuthenticationError.BlockedUser)
                } else {
                    listener.onFailure(AuthenticationError.InvalidCredentials)
                }
            }

            // A not-found response from the token call is reported as DoesNotExist.
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> listener.onFailure(AuthenticationError.DoesNotExist)
            else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
        }
    }

    init {
        state = AuthenticationStep.REQUESTING
        Log.d(TAG, "new CalsaRaAuthenticatorImpl() calsaRaAuthenticatorListeners=${listener.hashCode()}")
        // Runs during construction, after state at its earlier declaration has been initialised.
        // onRequesting therefore fires before the constructor returns, so the listener must be
        // ready when it is passed in.
        createCalsaRaUser(calsaRaToken, language)
    }

    private fun createCalsaRaUser(calsaRaToken: CalsaRaToken, language: Language) {
        state = AuthenticationStep.REQUESTING
        // Called synchronously with the caller's token, before the creation request is sent.
        listener.onRequesting(calsaRaToken)
        anonymousHttpAdapter.createUser(
            CalsaRaUserCreationDetails.Draft(calsaRaToken, language.languageTag),
            object : HttpCallback<CalsaRaUserCreationDetails>() {
                // A successful creation leaves state at REQUESTING; the flow only ends in the
                // token callbacks.
                override fun onSuccess(userCreationDetails: CalsaRaUserCreationDetails) {
                    // The username is the token value with the "EXT:calsaRa-" prefix. The user
                    // id from the creation response serves as the password.
                    fetchAccessToken("EXT:calsaRa-${calsaRaToken.value()}", userCreationDetails.userId)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleCalsaRaUserCreationError(errorResponse)
                }
            }
        )
    }

    private fun fetchAccessToken(username: String, password: String) {
        Log.d(TAG, "CalsaRaAuthenticatorImpl.getAccessToken() ")
        // The device id is sent along with the derived username and password.
        anonymousHttpAdapter.getAccessToken(
            username,
            password,
            deviceId,
            object : HttpCallback<AuthResponse>() {
                override fun onSuccess(authResponse: AuthResponse) {
                    Log.d(TAG, "CalsaRaAuthenticatorImpl.getAccessToken() SUCCESS!")
                    // The token is saved before state and listener change, so a listener reacting
                    // to onSuccess can rely on the stored token.
                    tokenStorage.saveToken(authResponse.token, authResponse.expiresAt)
                    state = AuthenticationStep.SUCCESS
                    listener.onSuccess()
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleAccessTokenResponseError(errorResponse)
                }
            }
        )
    }

    companion object {
        /**
         * Log tag is the class's simple name.
         */
        private val TAG = CalsaRaAuthenticatorImpl::class.java.simpleName
    }
}
