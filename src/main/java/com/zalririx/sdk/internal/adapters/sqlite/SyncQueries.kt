/*
 * SQLDelight queries that store a telemetry event and read or delete the events created before a
 * given time.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Queries of the telemetry_events table (TelemetryEvents.sq).
 */
public interface SyncQueries : Transacter {
  public fun insertEvent(type: String, createdAt: Long, data_: String)

  public fun getEvents(createdBefore: Long): Query<TelemetryEventRow>

  public fun deleteBefore(createdBefore: Long)
}
