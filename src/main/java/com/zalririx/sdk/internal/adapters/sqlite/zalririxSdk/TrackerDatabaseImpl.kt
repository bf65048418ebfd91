/*
 * Builds the shared database object, where one driver backs three query classes. Each class is
 * given this instance, so its notifyQueries lambdas can reach listener lists through trackers,
 * telemetry and trackingEvents. TrackerSchema declares version 6, creates all three tables for a
 * new database and upgrades older databases step by step.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.ZalririxDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class TrackerDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), ZalririxDatabase {

  public override val trackers: LocalTrackerQueriesImpl = LocalTrackerQueriesImpl(this, driver)

  public override val telemetry: TelemetryEventsQueriesImpl = TelemetryEventsQueriesImpl(this, driver)

  public override val trackingEvents: TrackingEventsQueriesImpl =
      TrackingEventsQueriesImpl(this, driver)

  object TrackerSchema : SqlDriver.Schema {
    // The driver compares this number with the stored version to choose between create and
    // migrate. Raising it requires a matching block in migrate.
    override val version: Int
      get() = 6

    override fun create(driver: SqlDriver) {
      // A null identifier means the driver does not cache these one-off statements. IF NOT EXISTS
      // turns each statement into a no-op when the table already exists, which also lets migrate
      // reuse the same statements.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS local_tracker (
          |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |tracker_id TEXT NOT NULL, 
          |tracker_json TEXT NOT NULL, 
          |UNIQUE(tracker_id) ON CONFLICT REPLACE 
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS telemetry_events (
          |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |type TEXT NOT NULL,
          |createdAt INTEGER NOT NULL,
          |data TEXT NOT NULL,
          |UNIQUE(_id) ON CONFLICT REPLACE
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS tracking_events (
          |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |trackerId TEXT NOT NULL,
          |event_type TEXT NOT NULL,
          |event_json TEXT NOT NULL,
          |UNIQUE(_id) ON CONFLICT REPLACE
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ) {
      // The first upgrade step makes sure the telemetry table exists; the second adds tracking_events.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS telemetry_events (
            |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |type TEXT NOT NULL,
            |createdAt INTEGER NOT NULL,
            |data TEXT NOT NULL,
            |UNIQUE(_id) ON CONFLICT REPLACE
            |)
            """.trimMargin(), 0)
      }
      // An upgrade from 4 to 6 runs both blocks, each creating its own table.
      if (oldVersion <= 5 && newVersion > 5) {
        // Example: an upgrade from 5 to 6 skips the first block, because 5 <= 4 is false, and only
        // creates tracking_events.
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS tracking_events (
            |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |trackerId TEXT NOT NULL,
            |event_type TEXT NOT NULL,
            |event_json TEXT NOT NULL,
            |UNIQUE(_id) ON CONFLICT REPLACE
            |)
            """.trimMargin(), 0)
      }
    }
  }
}
