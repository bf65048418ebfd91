/*
 * Declares the callback run after a successful OpenID Connect token validation.
 */
package com.zalririx.sdk.internal.services.oidc

internal fun interface AuthenticationSuccessReporter {
    fun onAuthenticationSucceeded()
}
