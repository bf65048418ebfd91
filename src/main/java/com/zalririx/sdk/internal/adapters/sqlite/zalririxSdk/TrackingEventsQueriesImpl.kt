/*
 * Keeps a per-tracker queue of events in tracking_events, read oldest first and trimmed by row id.
 * Each write notifies both the maxPersistenceId and oldestEvents listener lists, so live results
 * of getMaxPersistenceId and getOldestEvents re-run. The two private Query subclasses register in
 * those lists and bind their parameters again on every execution. A caller can read a batch with
 * getOldestEvents and then pass the largest _id it handled to deleteEventsUpTo.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.MaxPersistenceIdResult
import com.zalririx.sdk.internal.adapters.sqlite.SessionQueries
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventRow
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class TrackingEventsQueriesImpl(
  private val database: TrackerDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), SessionQueries {
  /**
   * There is one copy-on-write list per query label. The writes below notify only maxPersistenceId
   * and oldestEvents.
   */
  internal val lastInsertRowId: MutableList<Query<*>> = copyOnWriteList()

  internal val oldestEvents: MutableList<Query<*>> = copyOnWriteList()

  internal val changes: MutableList<Query<*>> = copyOnWriteList()

  internal val maxPersistenceId: MutableList<Query<*>> = copyOnWriteList()

  public override fun insertEvent(
    trackerId: String,
    event_type: String,
    event_json: String,
  ) {
    driver.execute(2095243425, """
    |INSERT INTO tracking_events(trackerId,event_type,event_json)
    |VALUES(?,?,?)
    """.trimMargin(), 3) {
      bindString(1, trackerId)
      bindString(2, event_type)
      bindString(3, event_json)
    }
    // The two lists are joined with + into one list, so a single notification reaches the
    // listeners of both queries.
    notifyQueries(2095243425) {
      database.trackingEvents.maxPersistenceId + database.trackingEvents.oldestEvents
    }
  }

  /**
   * last_insert_rowid() is tracked per connection. After insertEvent on the same connection it
   * returns the new event's _id. AUTOINCREMENT keeps these ids rising and never reuses them, so
   * _id order matches insertion order.
   */
  public override fun lastInsertRowId(): Query<Long> = Query(1037963114, lastInsertRowId,
      driver, "TrackingEvents.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  public override fun getOldestEvents(
    trackerId: String,
    `limit`: Long,
  ): Query<TrackingEventRow> = getOldestEvents(trackerId, limit) { _id, trackerId_, event_type,
      event_json ->
    TrackingEventRow(
      rowId = _id,
      trackerId = trackerId_,
      eventType = event_type,
      eventJson = event_json
    )
  }

  public override fun getMaxPersistenceId(trackerId: String): Query<MaxPersistenceIdResult> =
      getMaxPersistenceId(trackerId) { max ->
    MaxPersistenceIdResult(
      maxId = max
    )
  }

  public override fun deleteByTracker(trackerId: String) {
    driver.execute(-1069321790, """
    |DELETE FROM tracking_events
    |WHERE trackerId = ?
    """.trimMargin(), 1) {
      bindString(1, trackerId)
    }
    notifyQueries(-1069321790) {
      database.trackingEvents.maxPersistenceId + database.trackingEvents.oldestEvents
    }
  }

  /**
   * Deletes one tracker's rows whose _id is at most limit. Example: with rows 3, 5 and 9 for
   * tracker A and row 7 for tracker B, limit 5 with trackerId A removes only 3 and 5.
   */
  public override fun deleteEventsUpTo(
    `limit`: Long,
    trackerId: String,
  ) {
    driver.execute(-2051427380, """
    |DELETE FROM tracking_events
    |WHERE _id <= ? AND trackerId = ?
    """.trimMargin(), 2) {
      bindLong(1, limit)
      bindString(2, trackerId)
    }
    notifyQueries(-2051427380) {
      database.trackingEvents.maxPersistenceId + database.trackingEvents.oldestEvents
    }
  }

  /**
   * changes() counts the rows touched by the latest INSERT, UPDATE or DELETE on this connection.
   * Reading it right after deleteEventsUpTo gives the number of events removed, or 0 if none
   * matched.
   */
  public override fun changes(): Query<Long> = Query(571125063, changes, driver,
      "TrackingEvents.sq", "changes", "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  public fun <T : Any> getOldestEvents(
    trackerId: String,
    `limit`: Long,
    mapper: (
      _id: Long,
      trackerId: String,
      event_type: String,
      event_json: String,
    ) -> T,
  ): Query<T> = GetOldestEventsQuery(trackerId, limit) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * There is no !! here because max(_id) over no matching rows returns one row holding NULL. So
   * maxId is null for a tracker with no events.
   */
  public fun <T : Any> getMaxPersistenceId(trackerId: String, mapper: (max: Long?) -> T): Query<T> =
      GetMaxPersistenceIdQuery(trackerId) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  private inner class GetMaxPersistenceIdQuery<out T : Any>(
    private val trackerId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(maxPersistenceId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(737974544, """
    |SELECT max(_id) AS max
    |FROM tracking_events
    |WHERE trackerId = ?
    """.trimMargin(), 1) {
      bindString(1, trackerId)
    }

    override fun toString(): String = "TrackingEvents.sq:getMaxPersistenceId"
  }

  private inner class GetOldestEventsQuery<out T : Any>(
    private val trackerId: String,
    private val `limit`: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(oldestEvents, mapper) {
    /**
     * Ordering by _id ascending returns the oldest inserted events first, up to limit rows. In
     * SQLite, a negative LIMIT means no upper bound.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1416233202, """
    |SELECT * FROM tracking_events
    |WHERE trackerId =?
    |ORDER BY _id ASC
    |LIMIT ?
    """.trimMargin(), 2) {
      bindString(1, trackerId)
      bindLong(2, limit)
    }

    override fun toString(): String = "TrackingEvents.sq:getOldestEvents"
  }
}
