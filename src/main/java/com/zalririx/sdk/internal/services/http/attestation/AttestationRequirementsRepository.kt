/*
 * Converts requirement snapshots between the domain type and its stored form by copying mode,
 * endpoint patterns and expiry field by field, in both directions.
 */
package com.zalririx.sdk.internal.services.http.attestation

internal fun StoredAttestationRequirementsSnapshot.toDomain(): AttestationRequirementsSnapshot {
    return AttestationRequirementsSnapshot(
        mode = mode,
        endpointPatterns = endpointPatterns,
        expiresAtMillis = expiresAtMillis,
    )
}

internal fun AttestationRequirementsSnapshot.toStored(): StoredAttestationRequirementsSnapshot {
    return StoredAttestationRequirementsSnapshot(
        mode = mode,
        endpointPatterns = endpointPatterns,
        expiresAtMillis = expiresAtMillis,
    )
}
