/*
 * Offers four sign-in routes while no user is signed in; each reports progress to a listener
 * passed with the call rather than returning a result.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener

/**
 * The ways to sign a user in while none is.
 */
interface UnauthorizedContext {
    /**
     * Unlike the other three routes, this one takes no Language.
     */
    fun authenticateWithOpenIdConnect(subjectToken: SubjectToken, tokenValidationListener: TokenValidationListener)

    fun authenticateWithRmvSmart(rmvSmartToken: RmvSmartToken, language: Language, listener: RmvSmartAuthenticator.Listener)

    fun authenticateWithCalsaRa(calsaRaToken: CalsaRaToken, language: Language, listener: CalsaRaAuthenticator.Listener)

    /**
     * Returns an authenticator instead of finishing the sign-in; the caller later passes the
     * received code to its sendAuthRequest.
     */
    fun getSmsAuthenticator(
        phoneNumber: SmsAuthenticator.PhoneNumber,
        language: Language,
        listener: SmsAuthenticator.Listener,
    ): SmsAuthenticator
}
