/*
 * Gives the shared AuthStateHandler logic an OpenID Connect session and the stored OpenID Connect
 * access token. The handler registers itself as a listener on the token storage as soon as it is
 * constructed.
 */
package com.zalririx.sdk.internal.oidc

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.utils.AuthStateHandler
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.TokenStorage
import kotlinx.coroutines.CoroutineScope

internal class OpenIdConnectAuthStateHandler(
    private val tokenStorage: TokenStorage<OpenIdConnectAccessToken>,
    private val openIdConnectSession: OpenIdConnectSession,
    unauthorizedContext: UnauthorizedContext,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider,
) : AuthStateHandler(unauthorizedContext, sdkScope, dispatcherProvider) {
    init {
        tokenStorage.registerTokenListener(this)
    }

    override fun getSession(): Session = openIdConnectSession
    /**
     * The storage is read on every call instead of cached, so this returns whatever the storage
     * currently holds, including null.
     */
    override fun getToken(): ZalririxAuthorizationToken? = tokenStorage.loadToken()
}
