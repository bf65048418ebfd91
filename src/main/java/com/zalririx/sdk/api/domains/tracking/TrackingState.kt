/*
 * Models each tracking phase as one variant of a sealed interface, so an exhaustive when over it
 * must handle all seven. Inactive and Standby carry activation readiness, the three Active
 * variants carry a deactivator and a logger, and Activating and Deactivating are data objects with
 * no payload.
 */
package com.zalririx.sdk.api.domains.tracking

import com.zalririx.sdk.api.services.TravelAuthorizationRenderer
import com.zalririx.sdk.api.services.tracking.activationReadiness.ActivationReadiness
import com.zalririx.sdk.api.domains.Instant

sealed interface TrackingState {

    data class Inactive(
        val hints: List<Hint>,
        val activator: Activator,
        val activationReadiness: ActivationReadiness
    ): TrackingState

    data class Standby(
        val hints: List<Hint>,
        val standbyReasons: List<StandbyReason>,
        val activationReadiness: ActivationReadiness
    ): TrackingState

    data object Activating: TrackingState

    data class Active(
        val hints: List<Hint>,
        val travelAuthorizations: List<TravelAuthorization>,
        val travelAuthorizationRenderer: TravelAuthorizationRenderer,
        val deactivator: Deactivator,
        val logger: Logger
    ): TrackingState

    /**
     * Unlike Active, this holds not-ready reasons instead of travel authorizations and a renderer.
     */
    data class ActiveWithIssues(
        val hints: List<Hint>,
        val notReadyReasons: List<NotReadyReason>,
        val deactivator: Deactivator,
        val logger: Logger
    ): TrackingState

    /**
     * Combines the not-ready reasons of ActiveWithIssues with the authorizations and renderer of
     * Active, plus a graceEndsAt instant.
     */
    data class ActiveWithGracePeriod(
        val hints: List<Hint>,
        val notReadyReasons: List<NotReadyReason>,
        val graceEndsAt: Instant,
        val travelAuthorizations: List<TravelAuthorization>,
        val travelAuthorizationRenderer: TravelAuthorizationRenderer,
        val deactivator: Deactivator,
        val logger: Logger
    ): TrackingState

    data object Deactivating: TrackingState

}
