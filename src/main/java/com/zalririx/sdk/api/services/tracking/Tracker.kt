/*
 * Declares the tracker contract: nullable properties for identity, start and elapsed time,
 * check-in station, travel authorizations, community and external data, a required state, and two
 * calls that record a ticket being opened or closed.
 */
package com.zalririx.sdk.api.services.tracking

import com.zalririx.sdk.api.services.TravelAuthorizationRenderer
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorizationsAndTravelers
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant

/**
 * Read-only view of a tracker, as carried by SdkState.Tracking and SdkState.DravaTra.
 */
interface Tracker {
    /**
     * Every property except trackerState is nullable, so callers must handle a missing value for
     * each one.
     */
    val trackerId: TrackerId?

    /** Time elapsed since the tracker started. */
    val trackerElapsedTime: Duration?

    val trackerStartTime: Instant?

    val checkInStationName: String?

    /**
     * The current tracker state.
     */
    val trackerState: TrackerState

    val travelAuthorisationsAndTravellers: List<TravelAuthorizationsAndTravelers>?

    val travelAuthorizationRenderer: TravelAuthorizationRenderer?

    val communityId: CommunityId?

    val externalData: Map<String, String>?

    fun addTicketOpenedEvent()
    /**
     * Pairs with addTicketOpenedEvent; the interface itself enforces no order between the two
     * calls.
     */
    fun addTicketClosedEvent()
}
