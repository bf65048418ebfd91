/*
 * Signs a user in with an RmvSmart token in two chained HTTP steps, started by the constructor.
 * First the user is created from the token and language tag. Then an access token is fetched with
 * an external id built from the token, the returned user id and the device id. On success the
 * token and its expiry go to tokenStorage and the listener hears onSuccess. Each failure callback
 * sets state to FAILURE and maps the error's kind and code to one AuthenticationError. Since
 * createUser runs only from init, an instance handles a single sign-in attempt.
 */
package com.zalririx.sdk.internal.services.authentication

import android.util.Log
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.RmvSmartAuthenticator
import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import com.zalririx.sdk.internal.adapters.https.adapters.AnonymousHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseCode
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails
import com.zalririx.sdk.internal.utils.TokenNotifier

internal class RmvSmartAuthenticatorImpl(
    rmvSmartToken: RmvSmartToken,
    language: Language,
    private val listener: RmvSmartAuthenticator.Listener,
    private val anonymousHttpAdapter: AnonymousHttpAdapter,
    private val deviceId: String,
    private val tokenStorage: TokenNotifier
) : RmvSmartAuthenticator {

    companion object {
        private val TAG = RmvSmartAuthenticatorImpl::class.java.simpleName
    }

    internal enum class RmvSmartState {
        REQUESTING,
        SUCCESS,
        FAILURE
    }

    /**
     * Starts at REQUESTING and moves to SUCCESS or FAILURE from the HTTP callbacks; neither end
     * state is left again.
     */
    var state: RmvSmartState

    /**
     * Building an instance sends the user-creation request, and onRequesting reaches the listener
     * before the constructor returns.
     */
    init {
        state = RmvSmartState.REQUESTING
        Log.d(TAG, "new RmvSmartAuthenticatorImpl() rmvSmartAuthenticatorListener=" + listener.hashCode())

        createUser(rmvSmartToken, language)
    }

    private fun createUser(rmvSmartToken: RmvSmartToken, language: Language) {
        state = RmvSmartState.REQUESTING
        listener.onRequesting(rmvSmartToken)
        anonymousHttpAdapter.createRmvSmartUser(
            RmvSmartUserCreationDetails.Draft(
                rmvSmartToken,
                language.languageTag
            ),
            object : HttpCallback<RmvSmartUserCreationDetails>() {
                override fun onSuccess(response: RmvSmartUserCreationDetails) {
                    // The external id is the token value prefixed with EXT:rmvSmart-, e.g. a token
                    // value abc gives EXT:rmvSmart-abc; the userId from the creation response is
                    // sent alongside it.
                    fetchAccessToken("EXT:rmvSmart-${rmvSmartToken.value()}", response.userId)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleUserCreationError(errorResponse)
                }
            }
        )
    }

    private fun fetchAccessToken(externalUserId: String, userId: String) {
        Log.d(TAG, "RmvSmartAuthenticatorImpl.getAccessToken() ")
        anonymousHttpAdapter.getAccessToken(
            externalUserId,
            userId,
            deviceId,
            object : HttpCallback<AuthResponse>() {
                override fun onSuccess(response: AuthResponse) {
                    Log.d(TAG, "RmvSmartAuthenticatorImpl.getAccessToken() SUCCESS!")
                    // Storage gets the token before state turns SUCCESS and the listener is told,
                    // so onSuccess is not raised until the token has been handed over.
                    tokenStorage.saveToken(response.token, response.expiresAt)
                    state = RmvSmartState.SUCCESS
                    listener.onSuccess()
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleAccessTokenError(errorResponse)
                }
            }
        )
    }

    /**
     * Server errors and unlisted kinds become ApiError carrying the server message, and network
     * errors become Connectivity; a workflow error maps to InvalidCredentials only for
     * TOKEN_VALIDITY_EXCEEDED or EXTERNAL_AUTHENTICATION_FAILED.
     */
    private fun handleUserCreationError(errorResponse: ErrorResponseInternal) {
        Log.d(
            TAG,
            "RmvSmartAuthenticatorImpl.handleRmvSmartUserCreationError" +
                " errorResponse.getKind()=" + errorResponse.kind.name
        )

        // Set before the listener call, so a listener reading state during onFailure already sees
        // FAILURE.
        state = RmvSmartState.FAILURE

        // The kind is checked first and the code matters only inside WORKFLOW_ERROR, so e.g. a
        // SERVER_ERROR with any code still becomes ApiError.
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                listener.onFailure(AuthenticationError.Connectivity)
            }
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    ErrorResponseCode.TOKEN_VALIDITY_EXCEEDED -> {
                        listener.onFailure(AuthenticationError.InvalidCredentials)
                    }
                    ErrorResponseCode.EXTERNAL_AUTHENTICATION_FAILED -> {
                        listener.onFailure(AuthenticationError.InvalidCredentials)
                    }
                    else -> {
                        listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                    }
                }
            }
            else -> {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
        }
    }

    /**
     * Follows the user-creation mapping with three differences: the second InvalidCredentials
     * workflow code is USER_ROLE_NOT_ENABLED, AUTH_ERROR gives BlockedUser for BLOCKED_USER and
     * InvalidCredentials otherwise, and NOT_FOUND_ERROR gives DoesNotExist.
     */
    private fun handleAccessTokenError(errorResponse: ErrorResponseInternal) {
        Log.d(
            TAG,
            "RmvSmartAuthenticatorImpl.handleAccessTokenResponseError" +
                " errorResponse.getKind()=" + errorResponse.kind.name
        )

        state = RmvSmartState.FAILURE
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                listener.onFailure(AuthenticationError.Connectivity)
            }
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    ErrorResponseCode.TOKEN_VALIDITY_EXCEEDED -> {
                        listener.onFailure(AuthenticationError.InvalidCredentials)
                    }
                    ErrorResponseCode.USER_ROLE_NOT_ENABLED -> {
                        listener.onFailure(AuthenticationError.InvalidCredentials)
                    }
                    else -> {
                        listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                    }
                }
            }
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                if (errorResponse.code == ErrorResponseCode.BLOCKED_USER) {
                    listener.onFailure(AuthenticationError.BlockedUser)
                } else {
                    listener.onFailure(AuthenticationError.InvalidCredentials)
                }
            }
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                listener.onFailure(AuthenticationError.DoesNotExist)
            }
            else -> {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
        }
    }
}
