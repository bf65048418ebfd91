package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.tracking.ActivationError

/**
 * Represents the activation readiness state.
 */
sealed interface ActivationReadinessState {
    /**
     * Shared by every state, so callers can read when the current state was resolved without first
     * checking which kind of state it is.
     */
    val resolvedAtElapsedRealtime: Long

    /**
     * Activation readiness has not been determined yet.
     */
    data class Unresolved(
        override val resolvedAtElapsedRealtime: Long,
    ) : ActivationReadinessState

    /**
     * Activation is ready and can be started.
     */
    data class Ready(
        val activeRegionId: RegionId,
        val nearbyRegions: List<RegionId>,
        override val resolvedAtElapsedRealtime: Long,
    ) : ActivationReadinessState

    /**
     * Activation is not ready and the provided [reasons] explain why.
     */
    data class NotReady(
        val reasons: List<ActivationError.Reason>,
        val activeRegionId: RegionId?,
        val nearbyRegions: List<RegionId>,
        override val resolvedAtElapsedRealtime: Long,
    ) : ActivationReadinessState
}
