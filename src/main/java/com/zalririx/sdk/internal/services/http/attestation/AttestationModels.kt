/*
 * Holds shared checks for methods, responses and "{name}" path segments, and brings paths into a
 * leading-slash form with no query.
 */
package com.zalririx.sdk.internal.services.http.attestation

internal val HTTP_METHOD_PATTERN = Regex("^[!#$%&'*+.^_`|~0-9A-Za-z-]+$")

internal fun AttestationRequirementsResponse.isValid(): Boolean = endpoints.all(AttestationEndpoint::isValid)

/**
 * "{}" alone is not a wildcard, because it needs at least one inner character.
 */
internal fun isWildcardSegment(segment: String): Boolean =
    segment.startsWith("{") && segment.endsWith("}") && segment.length > 2

fun normalizePath(path: String): String {
    val normalizedPath = path.trim()
    if (normalizedPath.isEmpty()) {
        return "/"
    }

    // Each step removes one kind of noise, so " a//b/?x=1" becomes "/a/b" and "/" stays "/".
    return ("/" + normalizedPath.substringBefore('?')
        .trim('/')
        .split('/')
        .filter(String::isNotEmpty)
        .joinToString("/"))
        .replace("//", "/")
}
