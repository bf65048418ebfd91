package com.zalririx.sdk.api.oidc

/**
 * An API authenticator to validate the provided identity [SubjectToken].
 */
interface OpenIdConnectAuthenticator {
    /**
     * Validate the bearer token of the user of one of the [SubjectToken.Type] types.
     *
     * @param subjectToken the authenticated identity.
     * @param deviceId unique Identifier of the end user device.
     * @param listener the token validation callback.
     */
    fun validateToken(
        subjectToken: SubjectToken,
        deviceId: String,
        listener: TokenValidationListener,
    )
}
