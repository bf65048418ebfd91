package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.ZalririxDatabase
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Gives ZalririxDatabase::class both the schema for setting up the driver and a factory that binds
 * TrackerDatabaseImpl to that driver.
 */
internal val KClass<ZalririxDatabase>.schema: SqlDriver.Schema
  get() = TrackerDatabaseImpl.TrackerSchema

internal fun KClass<ZalririxDatabase>.newTrackerDatabase(driver: SqlDriver): ZalririxDatabase =
    TrackerDatabaseImpl(driver)
