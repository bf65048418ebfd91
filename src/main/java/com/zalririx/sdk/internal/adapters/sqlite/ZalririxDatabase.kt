/*
 * Declares the SQLDelight database with three query groups on one Transacter, so that work across
 * trackers, telemetry and tracking events can share a transaction. DatabaseFactory hands out the
 * schema and new instances by delegating to zalririxSdk's schema and newTrackerDatabase.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk.newTrackerDatabase
import com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import com.squareup.sqldelight.db.SqlDriver

public interface ZalririxDatabase : Transacter {
  public val trackers: TrackingQueries

  public val telemetry: SyncQueries

  /**
   * Tracking events live behind SessionQueries, while trackers serves the tracker rows.
   */
  public val trackingEvents: SessionQueries

  public override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit):
      Unit

  public override
  /**
   * The value returned by bodyWithReturn becomes the result of the transaction.
   */
  fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R

  public companion object DatabaseFactory {
    public fun getSchema(): SqlDriver.Schema = ZalririxDatabase::class.schema

    /**
     * Each call builds a new database on the given driver.
     */
    public fun newDatabase(driver: SqlDriver): ZalririxDatabase = ZalririxDatabase::class.newTrackerDatabase(driver)
  }
}
