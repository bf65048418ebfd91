package com.zalririx.sdk.api.oidc

/**
 * The arbitrary name, as configured with the OpenID Connect OAuth2
 * provider providing the identity [SubjectToken].
 *
 * @property value The IdP hint.
 */
data class IdPHint(val value: String) {
    /**
     * Rejects empty and whitespace-only hints with IllegalArgumentException whenever an instance
     * is built.
     */
    init {
        require(value.isNotBlank()) { "idPHint must not be blank: '$value'" }
    }
}
