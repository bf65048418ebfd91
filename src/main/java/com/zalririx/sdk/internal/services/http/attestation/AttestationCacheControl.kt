/*
 * Works out how many seconds fetched attestation requirements may be cached from a Cache-Control
 * value. A missing or blank value gives the default, and no-store or no-cache gives zero.
 * Otherwise a valid non-negative max-age is used, capped at the maximum.
 */
package com.zalririx.sdk.internal.services.http.attestation

private fun containsNoCacheDirective(cacheControl: String): Boolean {
    // This is a substring check on the whole header, so a directive that only contains these words
    // also counts.
    return cacheControl.contains("no-store", ignoreCase = true) ||
        cacheControl.contains("no-cache", ignoreCase = true)
}

private fun extractMaxAgeSeconds(cacheControl: String): Long? {
    // Only the first max-age directive is read, and a quoted or non-numeric value yields null.
    return cacheControl
        .split(',')
        .map(String::trim)
        .firstOrNull { directive -> directive.startsWith("max-age=", ignoreCase = true) }
        ?.substringAfter('=')
        ?.trim()
        ?.toLongOrNull()
}

/**
 * Resolves the cache TTL for a remote requirements response from its `Cache-Control` header.
 */
fun parseAttestationRequirementsTtlSeconds(cacheControl: String?): Long {
    val normalizedCacheControl = cacheControl?.takeIf { it.isNotBlank() }
    val hasNoCacheDirective = normalizedCacheControl?.let(::containsNoCacheDirective) == true
    val maxAgeSeconds = normalizedCacheControl?.let(::extractMaxAgeSeconds)

    return when {
        normalizedCacheControl == null -> AttestationConstants.DEFAULT_REQUIREMENTS_CACHE_TTL_SECONDS
        // This check runs before max-age, so "no-cache, max-age=600" yields 0, while "max-age=-5"
        // falls back to the default.
        hasNoCacheDirective -> 0L
        maxAgeSeconds == null || maxAgeSeconds < 0L -> AttestationConstants.DEFAULT_REQUIREMENTS_CACHE_TTL_SECONDS
        else -> maxAgeSeconds.coerceAtMost(AttestationConstants.MAX_REQUIREMENTS_CACHE_TTL_SECONDS)
    }
}
