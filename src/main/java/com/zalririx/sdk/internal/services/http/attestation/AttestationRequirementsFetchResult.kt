package com.zalririx.sdk.internal.services.http.attestation

/**
 * Models the outcome of a requirements fetch independently from the repository state it may
 * update.
 */
internal sealed interface AttestationRequirementsFetchResult {
    data class Success(
        val response: AttestationRequirementsResponse,
        val cacheControl: String?,
    ) : AttestationRequirementsFetchResult

    /**
     * Cache-Control is null when no response was read, for example after an exception.
     */
    data class Failure(
        val cacheControl: String? = null,
    ) : AttestationRequirementsFetchResult
}
