/*
 * Holds one resolved set of attestation requirements with an expiry time, and decides for each
 * request whether it must be protected. For DISABLED and PROTECT_ALL the mode alone decides, and
 * the companion builders leave the pattern list empty. Only PROTECT_MATCHING consults the
 * patterns.
 */
package com.zalririx.sdk.internal.services.http.attestation

internal data class AttestationRequirementsSnapshot(
    val mode: AttestationRequirementsMode,
    val endpointPatterns: List<ProtectedEndpointPattern> = emptyList(),
    val expiresAtMillis: Long,
) {
    /**
     * The caller must already have normalized the path, since it is passed unchanged to each
     * pattern.
     */
    fun shouldProtectRequest(
        method: String,
        normalizedPath: String,
    ): Boolean =
        when (mode) {
            AttestationRequirementsMode.DISABLED -> false
            AttestationRequirementsMode.PROTECT_ALL -> true
            // An empty pattern list protects nothing, which gives the same outcome as DISABLED.
            AttestationRequirementsMode.PROTECT_MATCHING ->
                endpointPatterns.any { pattern ->
                    pattern.matches(requestMethod = method, requestPath = normalizedPath)
                }
        }

    /**
     * Expiry is inclusive: with expiresAtMillis 1000, a check at 1000 already returns true.
     */
    fun isExpired(nowMillis: Long): Boolean = nowMillis >= expiresAtMillis

    companion object {
        fun disabled(expiresAtMillis: Long): AttestationRequirementsSnapshot =
            AttestationRequirementsSnapshot(
                mode = AttestationRequirementsMode.DISABLED,
                expiresAtMillis = expiresAtMillis,
            )

        fun protectAll(expiresAtMillis: Long): AttestationRequirementsSnapshot =
            AttestationRequirementsSnapshot(
                mode = AttestationRequirementsMode.PROTECT_ALL,
                expiresAtMillis = expiresAtMillis,
            )

        fun protectMatching(
            endpointPatterns: List<ProtectedEndpointPattern>,
            expiresAtMillis: Long,
        ): AttestationRequirementsSnapshot =
            AttestationRequirementsSnapshot(
                mode = AttestationRequirementsMode.PROTECT_MATCHING,
                endpointPatterns = endpointPatterns,
                expiresAtMillis = expiresAtMillis,
            )
    }
}
