package com.zalririx.sdk.internal.adapters.sqlite

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Queries of the local_tracker table (LocalTracker.sq), one row per tracker of this device.
 */
public interface TrackingQueries : Transacter {
  public fun insertTracker(tracker_id: String, tracker_json: String)

  public fun lastInsertRowId(): Query<Long>

  public fun getAllTrackers(): Query<LocalTracker>

  public fun deleteTracker(tracker_id: String)

  public fun changes(): Query<Long>
}
