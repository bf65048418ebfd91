package com.zalririx.sdk.api.oidc

import kotlinx.serialization.Serializable

/**
 * The custom backend configured OpenID Connect OAuth2 client ID to be
 * used by the authenticator.
 *
 * @property value The client ID.
 */
@Serializable
data class ClientId(val value: String) {
    /**
     * Rejects empty and whitespace-only IDs with IllegalArgumentException whenever an instance is
     * built.
     */
    init {
        require(value.isNotBlank()) { "clientId must not be blank: '$value'" }
    }
}
