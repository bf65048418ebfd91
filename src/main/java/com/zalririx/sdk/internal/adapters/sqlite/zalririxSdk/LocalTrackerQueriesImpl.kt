/*
 * Stores and reads tracker records in the local_tracker table through a SQLDelight driver.
 * insertTracker and deleteTracker run a write statement and then pass the allTrackers listener
 * list to notifyQueries, so any live Query built by getAllTrackers re-runs. lastInsertRowId and
 * changes read SQLite connection values that describe only the most recent write on the same
 * connection.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.LocalTracker
import com.zalririx.sdk.internal.adapters.sqlite.TrackingQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class LocalTrackerQueriesImpl(
  private val database: TrackerDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), TrackingQueries {
  /**
   * Listener lists. A Query created over one of these lists registers its listeners in it, and
   * notifyQueries walks whatever lists it is handed.
   */
  internal val lastInsertRowId: MutableList<Query<*>> = copyOnWriteList()

  internal val allTrackers: MutableList<Query<*>> = copyOnWriteList()

  internal val changes: MutableList<Query<*>> = copyOnWriteList()

  public override fun insertTracker(
    tracker_id: String,
    tracker_json: String,
  ) {
    // Because the schema declares UNIQUE(tracker_id) ON CONFLICT REPLACE, inserting an existing
    // tracker_id does not fail. Instead it deletes the old row and writes a new one with a fresh
    // _id.
    driver.execute(-484522046, """
    |INSERT INTO local_tracker(tracker_id,tracker_json)
    |VALUES (?,?)
    """.trimMargin(), 2) {
      bindString(1, tracker_id)
      bindString(2, tracker_json)
    }
    notifyQueries(-484522046) {
      database.trackers.allTrackers
    }
  }

  public override fun lastInsertRowId(): Query<Long> = Query(-438362579, lastInsertRowId, driver,
      "LocalTracker.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  public override fun getAllTrackers(): Query<LocalTracker> = getAllTrackers { _id, tracker_id,
      tracker_json ->
    LocalTracker(
      rowId = _id,
      trackerId = tracker_id,
      trackerJson = tracker_json
    )
  }

  public override fun deleteTracker(tracker_id: String) {
    driver.execute(-1775337964, "DELETE FROM local_tracker WHERE tracker_id = ?", 1) {
      bindString(1, tracker_id)
    }
    notifyQueries(-1775337964) {
      database.trackers.allTrackers
    }
  }

  public override fun changes(): Query<Long> = Query(-553898230, changes, driver,
      "LocalTracker.sq", "changes", "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Columns are read by position from SELECT *, so indexes 0 to 2 follow the table's column order
   * of _id, tracker_id and tracker_json. The !! assertions rely on every column being NOT NULL.
   */
  public fun <T : Any> getAllTrackers(mapper: (
    _id: Long,
    tracker_id: String,
    tracker_json: String,
  ) -> T): Query<T> = Query(-1909315169, allTrackers,
      driver, "LocalTracker.sq", "getAllTrackers", "SELECT * FROM local_tracker") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }
}
