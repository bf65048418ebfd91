package com.zalririx.sdk.internal.adapters.sqlite

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.SortedEventsBatch
import com.zalririx.sdk.internal.domains.events.TrackingEvent

/**
 * The row id of a stored tracking event; ids only grow, so they keep the events' order. -1 stands
 * for "none".
 */
typealias PersistenceId = Long

/**
 * The tracking events of each tracker that wait on the device to be sent.
 */
internal interface EventsSqliteAdapter {
    fun saveEvent(trackerId: TrackerId, trackingEvent: TrackingEvent): PersistenceId

    /**
     * The oldest events of the tracker, at most maxBatchSize of them.
     */
    fun loadEvents(trackerId: TrackerId, maxBatchSize: Int): SortedEventsBatch

    fun deleteUpTo(trackerId: TrackerId, persistenceId: PersistenceId)

    fun deleteAllForTracker(trackerId: TrackerId)

    fun getMaxPersistenceId(trackerId: TrackerId): PersistenceId
}
