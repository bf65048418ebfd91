/*
 * Serializable record of a requirements mode, its endpoint patterns and an expiry in milliseconds;
 * missing patterns decode as an empty list.
 */
package com.zalririx.sdk.internal.services.http.attestation

import kotlinx.serialization.Serializable

@Serializable
internal data class StoredAttestationRequirementsSnapshot(
    val mode: AttestationRequirementsMode,
    val endpointPatterns: List<ProtectedEndpointPattern> = emptyList(),
    val expiresAtMillis: Long,
)
