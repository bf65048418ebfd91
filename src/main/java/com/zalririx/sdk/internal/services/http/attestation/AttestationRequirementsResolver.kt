package com.zalririx.sdk.internal.services.http.attestation

/**
 * Resolves the active attestation ruleset from cached state and refreshes it from the backend when
 * no valid snapshot is available.
 */
internal class AttestationRequirementsResolver(
    private val integration: RemoteAppAttestationIntegration,
    private val repository: AttestationRequirementsRepository,
    private val requirementsFetcher: AttestationRequirementsFetching,
) {
    private val refreshLock = Any()

    /**
     * Returns the cached snapshot. When none is available, refreshes it synchronously and
     * stores `protect all` if the fetch fails.
     */
    fun resolveSnapshot(cancellation: NestedCallCancellation): AttestationRequirementsSnapshot? {
        if (!integration.isConfigured()) {
            return null
        }

        // This fast path skips the lock when a cached snapshot already exists.
        repository.snapshot()?.let { return it }

        return synchronized(refreshLock) {
            cancellation.throwIfCanceled()
            // Configuration may have changed while waiting for the lock.
            if (!integration.isConfigured()) {
                return null
            }

            // A thread that waited on the lock may find a snapshot another thread just stored, so
            // only one fetch runs at a time.
            repository.snapshot() ?: refreshSnapshot(cancellation)
        }
    }

    private fun refreshSnapshot(cancellation: NestedCallCancellation): AttestationRequirementsSnapshot {
        val fetchResult = requirementsFetcher.fetch(cancellation::track)
        // A canceled caller throws here instead of storing the fetched result.
        cancellation.throwIfCanceled()

        return when (fetchResult) {
            is AttestationRequirementsFetchResult.Success -> repository.storeRequirements(
                response = fetchResult.response,
                cacheControl = fetchResult.cacheControl,
            )

            is AttestationRequirementsFetchResult.Failure -> repository.storeProtectAll(
                cacheControl = fetchResult.cacheControl,
            )
        }
    }
}
