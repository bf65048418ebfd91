package com.zalririx.sdk.internal.adapters.sqlite

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Queries of the tracking_events table (TrackingEvents.sq): the events of a tracker that wait to
 * be sent, keyed by their row _id (the persistence id).
 */
public interface SessionQueries : Transacter {
  public fun insertEvent(trackerId: String, event_type: String, event_json: String)

  public fun lastInsertRowId(): Query<Long>

  public fun getOldestEvents(trackerId: String, `limit`: Long): Query<TrackingEventRow>

  public fun getMaxPersistenceId(trackerId: String): Query<MaxPersistenceIdResult>

  public fun deleteByTracker(trackerId: String)

  public fun deleteEventsUpTo(`limit`: Long, trackerId: String)

  public fun changes(): Query<Long>
}
