package com.zalririx.sdk.api.oidc

import java.net.URL

/**
 * Supports the migration from the SDK's own (proprietary) token,
 * namely its JSON Web Token (JWT) variant,
 * to a token compatible with an OpenID Connect provider.
 */
interface OpenIDConnectMigrationSupport {
    /**
     * @param clientId the custom OpenID compatible client ID to be used
     * by the provided [OpenIdConnectAuthenticator].
     */
    fun prepareTokenToOpenIDConnectMigration(clientId: ClientId, stsUrl: URL? = null)

    /**
     * Clears the old SDK token following a successful migration to an OIDC token.
     * Fails with a [ClearTokenError] when there is no OIDC session or no old token.
     */
    fun clearOldTokenFollowingMigration(): Result<Unit>

    /**
     * The cases are singleton objects, so each keeps the stack trace from its first creation
     * rather than from the failure being reported.
     */
    sealed class ClearTokenError(message: String) : Throwable(message) {
        object MissingOIDCSession : ClearTokenError("Missing OIDC Session to show migration succeeded")
        object MissingOldToken : ClearTokenError("Missing old token to clear")
    }
}
