/*
 * Describes one endpoint as an HTTP method and path, valid only for a token method and a
 * whitespace-free path starting with a slash.
 */
package com.zalririx.sdk.internal.services.http.attestation

import kotlinx.serialization.Serializable

@Serializable
data class AttestationEndpoint(
    val method: String,
    val path: String,
) {
    fun isValid(): Boolean = HTTP_METHOD_PATTERN.matches(method) &&
        path.startsWith('/') &&
        path.none(Char::isWhitespace)
}
