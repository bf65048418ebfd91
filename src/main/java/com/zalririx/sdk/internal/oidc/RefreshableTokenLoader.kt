/*
 * Supplies OpenID Connect access tokens and refreshes them through the token service when they
 * expire or are due for refresh. The loader keeps an in-memory copy of the token. That copy is
 * seeded from TokenNotifier at construction and then updated by a listener on that storage. Each
 * refresh result is saved back to storage, and a logout-causing error clears it. Every refresh
 * request goes through the same ControlledRunner.
 */
package com.zalririx.sdk.internal.oidc

import android.util.Log
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.adapters.TokenService
import com.zalririx.sdk.internal.adapters.https.adapters.TokenService.TokenRefreshResult
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.utils.TokenNotifier
import com.zalririx.sdk.internal.utils.TokenStorageListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class RefreshableTokenLoader(
    private val tokenStorage: TokenNotifier,
    private val stsHttpAdapter: TokenService,
    private val sdkParameters: ZalririxSdkParameters,
    private val controlledRunner: ControlledRunner,
    private val coroutineScope: CoroutineScope,
) : AccessTokenProvider {
    /**
     * Cached token read by refreshIfNeeded; null means no session, so callers get null and no
     * request is made.
     */
    private var token: OpenIdConnectAccessToken? = null

    init {
        // Storage updates and clears replace the cached token; the cast throws ClassCastException
        // if storage ever hands over another token type.
        tokenStorage.addTokenListener(
            object : TokenStorageListener {
                override fun onTokenUpdated(token: ZalririxAuthorizationToken) {
                    Log.d(TAG, "onTokenSet token=${token.value().hashCode()}")
                    this@RefreshableTokenLoader.token = token as OpenIdConnectAccessToken
                }

                override fun onTokenCleared() {
                    Log.d(TAG, "onTokenUnset")
                    this@RefreshableTokenLoader.token = null
                }
            },
        )

        val storedToken = tokenStorage.loadToken()
        // A nullable cast, so an empty storage leaves the cache null.
        token = storedToken as OpenIdConnectAccessToken?
    }

    /**
     * Blocks the calling thread with runBlocking until refreshIfNeeded returns, which includes a
     * network round trip when the token has expired; the two flags are only logged.
     */
    override fun getAccessToken(): OpenIdConnectAccessToken? {
        val hasExpired = token?.hasExpired()
        val shouldRefresh = token?.shouldRefresh()
        Log.d(TAG, "getValidToken hasExpired=$hasExpired shouldRefresh=$shouldRefresh")
        return runBlocking {
            refreshToken()
        }
    }

    override suspend fun refreshToken(): OpenIdConnectAccessToken? {
        return refreshIfNeeded()
    }

    /**
     * Does not drop the token itself: it launches a refresh on coroutineScope with the cached
     * refresh token and returns at once, or only logs an error when nothing is cached.
     */
    override fun clearToken() {
        Log.d(TAG, "forceRefreshNow")
        val maybeTokenRefresh =
            token?.let { refToken ->
                coroutineScope.launch {
                    val result = requestRefresh(refToken.refreshToken)

                    handleRefreshResult(result)
                }
            }

        if (maybeTokenRefresh == null) {
            Log.e(TAG, "forceRefreshNow no refresh token available")
        }
    }

    /**
     * Success persists the new token with its own expiry; failure logs type, description and hint,
     * then may clear storage.
     */
    private fun handleRefreshResult(result: TokenRefreshResult) {
        when (result) {
            is TokenService.TokenRefreshResult.TokenRefreshSuccess -> {
                Log.d(TAG, "handleRefreshResult onSuccess token=${result.response.value().hashCode()}")
                tokenStorage.saveToken(authToken = result.response, expiresAt = result.response.expiresAt)
            }

            is TokenService.TokenRefreshResult.TokenRefreshFailure -> {
                val errorType = result.error.type
                val errorDescription = result.error.description
                val errorHint = result.error.hint
                val detailInfo =
                    "\n type=${errorType}\n descr=${errorDescription}\n hint=${errorHint}\n"
                Log.e(TAG, "handleRefreshResult failure$detailInfo")

                handleAuthError(result.error)
            }
        }
    }

    /**
     * Lets the expired path fall back to the old token when a refresh fails.
     */
    fun TokenService.TokenRefreshResult.extractToken(): OpenIdConnectAccessToken? {
        return when (this) {
            is TokenService.TokenRefreshResult.TokenRefreshSuccess -> {
                response
            }

            is TokenService.TokenRefreshResult.TokenRefreshFailure -> {
                null
            }
        }
    }

    private fun handleAuthError(e: OpenIdConnectAuthError) {
        // Only errors flagged isCausingLogout clear storage, and they ask it to notify listeners.
        if (e.isCausingLogout()) {
            tokenStorage.clearToken(notifyListeners = true)
        }
    }

    private suspend fun refreshIfNeeded(): OpenIdConnectAccessToken? {
        val currentToken =
            token ?: run {
                Log.e(TAG, "prepareToken null")
                return null
            }

        // hasExpired is checked before shouldRefresh, so an expired token that is also due gets
        // the blocking refresh. For example, an expired token whose refresh fails is returned
        // unchanged, while a due but valid token is returned at once.
        return when {
            currentToken.hasExpired() -> {
                Log.d(TAG, "prepareToken ${currentToken.value().hashCode()} has expired")

                val result = requestRefresh(currentToken.refreshToken)
                handleRefreshResult(result)

                result.extractToken() ?: currentToken
            }

            currentToken.shouldRefresh() -> {
                Log.d(TAG, "prepareToken ${currentToken.value().hashCode()} should refresh")
                // Still valid: refresh in the background and hand out the current token meanwhile
                coroutineScope.launch {
                    val result = requestRefresh(currentToken.refreshToken)
                    handleRefreshResult(result)
                }

                currentToken
            }

            else -> {
                Log.d(TAG, "prepareToken ${currentToken.value().hashCode()} no refresh required")
                currentToken
            }
        }
    }

    /**
     * Inline, background and forced refreshes all call the service inside
     * controlledRunner.runExclusive.
     */
    private suspend fun requestRefresh(refreshToken: String) =
        controlledRunner.runExclusive {
            stsHttpAdapter.refreshAccessToken(refreshToken, clientId())
        }

    private fun clientId(): ClientId {
        // Throws ClassCastException unless the SDK was configured with
        // OpenIdConnectAuthorizationStyle.
        return (sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle).clientId
    }

    companion object {
        private const val TAG = "RefreshableTokenLoader"
    }
}
