/*
 * Represents a logged-in OpenID Connect session whose cached access token follows token storage
 * through the listener it registers on construction. logout revokes the cached refresh token on a
 * background thread and logs the user out locally without waiting for the revocation. Before
 * revoking, the background work waits for any job running in the shared ControlledRunner, so
 * revocation comes after it.
 */
package com.zalririx.sdk.internal.oidc

import android.util.Log
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.internal.adapters.https.adapters.TokenService
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.utils.TokenNotifier
import com.zalririx.sdk.internal.utils.TokenStorageListener
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread

internal class OpenIdConnectSessionImpl(
    override val user: User,
    private val zalririxStsHttpAdapter: TokenService,
    private val controlledRunner: ControlledRunner,
    tokenStorage: TokenNotifier,
    private val clientId: ClientId
) : OpenIdConnectSession, TokenStorageListener {

    /**
     * Null until storage reports a token, and again after storage is cleared.
     */
    private var accessToken: OpenIdConnectAccessToken? = null

    init {
        tokenStorage.addTokenListener(this)
    }

    override fun onTokenUpdated(token: ZalririxAuthorizationToken) {
        // Assumes storage only emits OpenIdConnectAccessToken; any other token type throws
        // ClassCastException here.
        accessToken = token as OpenIdConnectAccessToken
    }

    override fun onTokenCleared() {
        accessToken = null
    }

    override fun logout() {
        // The refresh token is read before localLogout runs, so the value handed to the background
        // thread is fixed at this point.
        revokeRefreshToken(accessToken?.refreshToken)
        user.localLogout()
    }

    private fun revokeRefreshToken(refreshToken: String?) {
        // A plain thread with runBlocking lets logout return at once without needing a coroutine
        // scope.
        thread {
            runBlocking {
                controlledRunner.cancel()
                // With no refresh token there is nothing to revoke, but the wait on the runner
                // above has still happened.
                if (refreshToken == null) return@runBlocking
                when (
                    val result = zalririxStsHttpAdapter.revokeRefreshToken(refreshToken, clientId)
                ) {
                    is TokenService.TokenExchangeResult.TokenExchangeSuccess -> {
                        Log.d(TAG, "revokeToken Success")
                    }

                    is TokenService.TokenExchangeResult.TokenExchangeFailure -> {
                        // A failed revocation is only logged; it is neither retried nor reported
                        // to the caller.
                        with(result.error) {
                            Log.e(TAG, "revokeToken Failure type=$type description=$description")
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "OIDCSessionImpl"
    }
}
