/*
 * Exposes the OpenID Connect session and the token held in storage to the inherited auth-state
 * handling. At construction it registers itself with that storage so it is notified of token
 * changes.
 */
package com.zalririx.sdk.internal.services.oidc

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.internal.utils.AuthStateManager
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.TokenNotifier
import kotlinx.coroutines.CoroutineScope

internal class OidcSession(
    private val tokenStorage: TokenNotifier,
    private val openIdConnectSession: OpenIdConnectSession,
    unauthorizedContext: UnauthorizedContext,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider
) : AuthStateManager(unauthorizedContext, sdkScope, dispatcherProvider) {
    init {
        // Runs in init, so registration happens once per instance and before any caller can use
        // it.
        tokenStorage.addTokenListener(this)
    }

    override fun getSession(): Session {
        return openIdConnectSession
    }

    override fun getToken(): ZalririxAuthorizationToken? {
        return tokenStorage.loadToken()
    }
}
