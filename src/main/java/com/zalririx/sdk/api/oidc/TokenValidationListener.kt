package com.zalririx.sdk.api.oidc

/**
 * Hears how the validation of a subject token against the token service goes.
 */
interface TokenValidationListener {
    fun onValidating(subjectToken: SubjectToken)
    fun onSuccess(expirationTime: TokenExpiry)
    fun onFailure(error: OpenIdConnectAuthError)
}
