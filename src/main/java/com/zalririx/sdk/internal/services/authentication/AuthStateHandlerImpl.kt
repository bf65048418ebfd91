/*
 * Binds an AuthStateHandler to a TokenStorage of user tokens and a given Session. The token is
 * read from storage on every access rather than being cached. The handler registers itself with
 * the storage once it is constructed.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.internal.utils.AuthStateHandler
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.TokenStorage
import kotlinx.coroutines.CoroutineScope

internal class AuthStateHandlerImpl(
    private val tokenStorage: TokenStorage<UserAuthorizationToken>,
    session: Session,
    unauthorizedContext: UnauthorizedContext,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider,
) : AuthStateHandler(
    unauthorizedContext,
    sdkScope,
    dispatcherProvider,
) {
    override val session: Session =
        session

    /**
     * Each read calls loadToken, so callers see whatever the storage currently holds.
     */
    override val token: ZalririxAuthorizationToken
        get() = tokenStorage.loadToken()

    init {
        // The property initialisers run before this block, so session is already set when the
        // storage first sees this listener.
        tokenStorage.registerTokenListener(this)
    }
}
