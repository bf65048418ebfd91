/*
 * Adapts AuthStateManager to this SDK by supplying its session and the current token, which
 * getToken loads from tokenStorage on every call rather than caching.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.internal.SessionImpl
import com.zalririx.sdk.internal.utils.AuthStateManager
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.TokenNotifier
import kotlinx.coroutines.CoroutineScope

internal class TokenSessionAuthenticator(
    private val tokenStorage: TokenNotifier,
    private val session: SessionImpl,
    unauthorizedContext: UnauthorizedContext,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider
) : AuthStateManager(unauthorizedContext, sdkScope, dispatcherProvider) {

    init {
        // Registering in init makes the instance a token listener from construction on; nothing
        // here removes it.
        tokenStorage.addTokenListener(this)
    }

    override fun getSession(): Session = session

    override fun getToken(): ZalririxAuthorizationToken? = tokenStorage.loadToken()
}
