package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken

/**
 * An STS access token with the refresh token that renews it. It is refreshed in the background
 * once less than REFRESH_MARGIN is left, and must be refreshed first once it has expired.
 */
data class OpenIdConnectAccessToken(
    val accessToken: String,
    val refreshToken: String,
    val scope: String,
    val type: String,
    val expiresAt: Instant,
) : ZalririxAuthorizationToken {

    override fun value(): String = accessToken

    fun hasExpired(): Boolean = !Instant.now().isBefore(expiresAt)

    fun shouldRefresh(): Boolean = !Instant.now().add(REFRESH_MARGIN).isBefore(expiresAt)

    companion object {
        private val REFRESH_MARGIN: Duration = Duration.ofMillis(5 * 60 * 1000L)

        /**
         * receivedAt is when the token response arrived; expires_in counts from then.
         */
        internal fun fromRest(rest: OpenIdConnectAccessTokenRest, receivedAt: Instant) =
            OpenIdConnectAccessToken(
                accessToken = rest.accessToken,
                refreshToken = rest.refreshToken,
                scope = rest.scope,
                type = rest.tokenType,
                expiresAt = receivedAt.add(Duration.ofMillis(rest.expiresIn * 1000L)),
            )
    }
}
