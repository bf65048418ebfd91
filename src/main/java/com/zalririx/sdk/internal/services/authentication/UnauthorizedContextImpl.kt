/*
 * Entry point for unauthenticated sign-in. It holds the HTTP adapter, device id, token notifier
 * and OpenID Connect authenticator, and passes them to a new authenticator for each request.
 * OpenID Connect validation is delegated directly with the device id added. The RmvSmart and
 * CalsaRa methods create authenticators and discard them, while the SMS method returns its
 * authenticator. Apart from these injected dependencies, no state is kept between calls.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.authentication.RmvSmartAuthenticator
import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.api.services.authentication.CalsaRaAuthenticator
import com.zalririx.sdk.api.services.authentication.CalsaRaToken
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.internal.adapters.https.adapters.AnonymousHttpAdapter
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthenticator
import com.zalririx.sdk.internal.utils.TokenNotifier

internal class UnauthorizedContextImpl(
    private val anonymousHttpAdapter: AnonymousHttpAdapter,
    private val deviceId: String,
    private val tokenStorage: TokenNotifier,
    private val openIdConnectAuthenticator: OpenIdConnectAuthenticator
) : UnauthorizedContext {
    override fun authenticateWithOpenIdConnect(subjectToken: SubjectToken, tokenValidationListener: TokenValidationListener) {
        // The caller supplies only the token and listener; the device id comes from this context.
        openIdConnectAuthenticator.validateToken(subjectToken, deviceId, tokenValidationListener)
    }

    override fun authenticateWithRmvSmart(
        rmvSmartToken: RmvSmartToken,
        language: Language,
        listener: RmvSmartAuthenticator.Listener
    ) {
        // The instance is not kept or returned, so any result can reach the caller only through
        // the listener.
        RmvSmartAuthenticatorImpl(rmvSmartToken, language, listener, anonymousHttpAdapter, deviceId, tokenStorage)
    }

    override fun authenticateWithCalsaRa(
        calsaRaToken: CalsaRaToken,
        language: Language,
        listener: CalsaRaAuthenticator.Listener
    ) {
        // Constructing the authenticator is enough to start the CalsaRa flow. Nothing is
        // returned to the caller.
        CalsaRaAuthenticatorImpl(calsaRaToken, language, listener, anonymousHttpAdapter, deviceId, tokenStorage)
    }

    override fun getSmsAuthenticator(
        phoneNumber: SmsAuthenticator.PhoneNumber, language: Language, listener: SmsAuthenticator.Listener
    ): SmsAuthenticator {
        // Unlike the RmvSmart and CalsaRa authenticators, this one is returned to the caller. The
        // positional true argument's meaning is defined by SmsAuthenticatorImpl.
        return SmsAuthenticatorImpl(
            phoneNumber,
            listener,
            anonymousHttpAdapter,
            deviceId,
            tokenStorage,
            true,
            language
        )
    }
}
