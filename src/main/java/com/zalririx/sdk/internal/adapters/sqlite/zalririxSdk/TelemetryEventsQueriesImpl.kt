/*
 * Persists telemetry events in telemetry_events and returns them in batches ordered by age.
 * insertEvent and deleteBefore write through the driver and then notify the telemetryQueries list.
 * GetEventsQuery registers with that same list, so observers of getEvents re-run after either
 * write.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.SyncQueries
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryEventRow
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class TelemetryEventsQueriesImpl(
  private val database: TrackerDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), SyncQueries {
  internal val telemetryQueries: MutableList<Query<*>> = copyOnWriteList()

  public override fun insertEvent(
    type: String,
    createdAt: Long,
    data_: String,
  ) {
    driver.execute(-376942817, """
    |INSERT INTO telemetry_events(type, createdAt, data)
    |VALUES (?, ?, ?)
    """.trimMargin(), 3) {
      bindString(1, type)
      bindLong(2, createdAt)
      bindString(3, data_)
    }
    notifyQueries(-376942817) {
      database.telemetry.telemetryQueries
    }
  }

  public override fun getEvents(createdBefore: Long): Query<TelemetryEventRow> =
      getEvents(createdBefore) { _id, type, createdAt, data_ ->
    TelemetryEventRow(
      rowId = _id,
      type = type,
      createdAt = createdAt,
      data = data_
    )
  }

  /**
   * This uses the same createdAt <= bound as getEvents but has no LIMIT. It therefore removes
   * every row at or before the bound, including rows beyond the 100 that a single getEvents call
   * returns.
   */
  public override fun deleteBefore(createdBefore: Long) {
    driver.execute(-314451290, """
    |DELETE FROM telemetry_events
    |WHERE createdAt <= ?
    """.trimMargin(), 1) {
      bindLong(1, createdBefore)
    }
    notifyQueries(-314451290) {
      database.telemetry.telemetryQueries
    }
  }

  public fun <T : Any> getEvents(
    createdBefore: Long,
    mapper: (
      _id: Long,
      type: String,
      createdAt: Long,
      data_: String,
    ) -> T,
  ): Query<T> = GetEventsQuery(createdBefore) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * This is a subclass rather than the Query factory because execute binds createdBefore again on
   * every run. Its listener list is telemetryQueries.
   */
  private inner class GetEventsQuery<out T : Any>(
    private val createdBefore: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(telemetryQueries, mapper) {
    /**
     * Example: with createdBefore = 1000 and rows at 400, 1000 and 1001, the cursor yields 400 and
     * then 1000. At most 100 rows come back per execution.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1204510899, """
    |SELECT * FROM telemetry_events
    |WHERE createdAt <= ?
    |ORDER BY createdAt ASC
    |LIMIT 100
    """.trimMargin(), 1) {
      bindLong(1, createdBefore)
    }

    override fun toString(): String = "TelemetryEvents.sq:getEvents"
  }
}
