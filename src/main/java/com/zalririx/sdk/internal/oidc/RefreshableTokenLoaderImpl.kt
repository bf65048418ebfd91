/*
 * Keeps an in-memory copy of the stored OpenID Connect access token and hands it out, refreshing
 * it through the STS adapter when needed. A listener on TokenStorage keeps that copy in step with
 * later saves and deletes. An expired token is refreshed before it is returned, while a token that
 * only should refresh is returned at once and refreshed in the background scope. A successful
 * refresh is saved back to storage, and an error that causes logout deletes the stored token.
 */
package com.zalririx.sdk.internal.oidc

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter.Oauth2TokenResult
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.utils.Log
import com.zalririx.sdk.internal.utils.TokenListener
import com.zalririx.sdk.internal.utils.TokenStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class RefreshableTokenLoaderImpl(
    private val tokenStorage: TokenStorage<OpenIdConnectAccessToken>,
    private val stsHttpAdapter: ZalririxStsHttpAdapter,
    private val sdkParameters: ZalririxSdkParameters,
    private val controlledRunner: ControlledRunner<Oauth2TokenResult>,
    private val coroutineScope: CoroutineScope
) : RefreshableTokenLoader {

    /**
     * Read on each access; the cast throws ClassCastException if the SDK is configured with any
     * other authorization style.
     */
    private val clientId: ClientId
        get() = (sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle).clientId

    /**
     * Changed only by the listener and by the initial load in init; every getter reads it from
     * here.
     */
    private var authToken: OpenIdConnectAccessToken? = null

    init {
        tokenStorage.registerTokenListener(object : TokenListener {

            override fun onTokenSet(token: ZalririxAuthorizationToken) {
                Log.d(TAG, "onTokenSet token=${token.value().hashCode()}")
                authToken = token as OpenIdConnectAccessToken
            }

            override fun onTokenUnset() {
                Log.d(TAG, "onTokenUnset")
                authToken = null
            }
        })
        // The listener is registered first, so saves and deletes after this load still reach
        // authToken.
        authToken = tokenStorage.loadToken()
    }

    private fun handleRefreshResult(refreshResult: Oauth2TokenResult) {
        when (refreshResult) {
            is Oauth2TokenResult.Success -> {
                refreshResult.response.let { token ->
                    Log.d(TAG, "handleRefreshResult onSuccess token=${token.value().hashCode()}")
                    // This method never assigns authToken itself; the storage notification to the
                    // listener in init delivers the new token.
                    tokenStorage.saveAuthInfoAndNotify(token, token.expiresAt)
                }
            }
            is Oauth2TokenResult.Failure -> {
                refreshResult.error.let { error ->
                    val type = error.type
                    val description = error.description
                    val hint = error.hint
                    Log.e(TAG, "handleRefreshResult failure\n type=$type\n descr=$description\n hint=$hint\n")
                    // Only errors whose isCausingLogout is true clear storage; any other failure
                    // leaves the current token in place.
                    handleRefreshError(error)
                }
            }
        }
    }

    private suspend fun refreshToken(refreshToken: String): Oauth2TokenResult {
        // Refreshes started by forceRefreshNow and prepareToken all pass through the same runner.
        return controlledRunner.joinPreviousOrRun {
            stsHttpAdapter.refreshToken(refreshToken, clientId)
        }
    }

    override fun forceRefreshNow() {
        Log.d(TAG, "forceRefreshNow")
        // The refresh is launched in the scope and not awaited, so this returns before the result
        // is handled; with no token, only an error is logged.
        authToken?.let { token ->
            coroutineScope.launch {
                handleRefreshResult(refreshToken(token.refreshToken))
            }
        } ?: run {
            Log.e(TAG, "forceRefreshNow no refresh token available")
        }
    }

    override suspend fun getFreshValidToken(): OpenIdConnectAccessToken? {
        return prepareToken()
    }

    override fun getValidToken(): OpenIdConnectAccessToken? {
        Log.d(TAG, "getValidToken hasExpired=${authToken?.hasExpired()} shouldRefresh=${authToken?.shouldRefresh()}")
        // Blocks the calling thread until a token has been prepared
        return runBlocking(Dispatchers.IO) {
            getFreshValidToken()
        }
    }

    private suspend fun prepareToken(): OpenIdConnectAccessToken? {
        return authToken?.let { token ->
            val result = if (token.hasExpired()) {
                Log.d(TAG, "prepareToken ${token.value().hashCode()} has expired")
                // The result is handled before the token is picked; on failure token() is null, so
                // the caller still gets the expired token back.
                refreshToken(token.refreshToken).also { result ->
                    handleRefreshResult(result)
                }.token() ?: token
            } else {
                if (token.shouldRefresh()) {
                    Log.d(TAG, "prepareToken ${token.value().hashCode()} should refresh")
                    // The still-valid token is returned immediately, and the refreshed one reaches
                    // authToken later through storage.
                    coroutineScope.launch {
                        handleRefreshResult(refreshToken(token.refreshToken))
                    }
                } else {
                    Log.d(TAG, "prepareToken ${token.value().hashCode()} no refresh required")
                }
                token
            }
            result
        } ?: run {
            Log.e(TAG, "prepareToken null")
            null
        }
    }

    /**
     * Success maps to its response and Failure to null, which lets prepareToken fall back with the
     * elvis operator.
     */
    fun Oauth2TokenResult.token(): OpenIdConnectAccessToken? {
        return when (this) {
            is Oauth2TokenResult.Success -> this.response
            is Oauth2TokenResult.Failure -> null
        }
    }

    private fun handleRefreshError(error: OpenIdConnectAuthError) {
        if (error.isCausingLogout()) {
            tokenStorage.deleteToken(true)
        }
    }

    companion object {
        const val TAG = "RefreshableTokenLoader"
    }
}
