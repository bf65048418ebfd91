/*
 * Decides whether an HTTP request falls under a protected endpoint pattern. The method is compared
 * case-insensitively against the trimmed request method, and the path is compared segment by
 * segment after both sides pass through normalizePath.
 */
package com.zalririx.sdk.internal.services.http.attestation

import kotlinx.serialization.Serializable

@Serializable
internal data class ProtectedEndpointPattern(
    val method: String,
    val path: String,
) {
    fun matches(requestMethod: String, requestPath: String): Boolean {
        return method.equals(requestMethod.trim(), ignoreCase = true) &&
            pathMatches(normalizePath(requestPath))
    }

    // Segment-wise comparison; a wildcard segment in the pattern matches any request segment.
    private fun pathMatches(requestPath: String): Boolean {
        // Empty pieces from leading, trailing or doubled slashes are dropped, so only real
        // segments are counted and compared.
        val patternSegments = normalizePath(path).split('/').filter(String::isNotEmpty)
        val requestSegments = requestPath.split('/').filter(String::isNotEmpty)
        // A wildcard stands for exactly one segment. For example, a three-segment pattern never
        // matches a four-segment request.
        if (patternSegments.size != requestSegments.size) return false

        return patternSegments.zip(requestSegments).all { (patternSegment, requestSegment) ->
            isWildcardSegment(patternSegment) || patternSegment == requestSegment
        }
    }

    companion object {
        /**
         * Trims the method and normalizes the path when the pattern is built; the primary
         * constructor does neither.
         */
        fun from(method: String, path: String): ProtectedEndpointPattern {
            return ProtectedEndpointPattern(
                method = method.trim(),
                path = normalizePath(path),
            )
        }
    }
}
