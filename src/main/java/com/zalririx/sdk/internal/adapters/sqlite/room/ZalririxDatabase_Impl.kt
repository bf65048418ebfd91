/*
 * Implements ZalririxDatabase with three DAOs. Each is constructed with this database and cached
 * in its holder for the instance's lifetime. createOpenDelegate returns a ZalririxOpenDelegate
 * tied to this instance. The invalidation tracker and clearAllTables name the same three entity
 * tables.
 */
package com.zalririx.sdk.internal.adapters.sqlite.room

import com.zalririx.sdk.internal.ZalririxOpenDelegate
import com.zalririx.sdk.internal.LocalTrackerDao
import com.zalririx.sdk.internal.LocalTrackerDaoImpl
import com.zalririx.sdk.internal.TelemetryEventDao
import com.zalririx.sdk.internal.TelemetryEventDaoImpl
import com.zalririx.sdk.internal.TrackingEventDao
import com.zalririx.sdk.internal.TrackingEventDaoImpl
import kotlin.reflect.KClass
import unnamed.go5
import unnamed.l5a
import unnamed.zda

internal class ZalririxDatabase_Impl : ZalririxDatabase() {
  /**
   * Synchronized lazy delegate: the DAO is built on the first telemetryEventDao() call, not when
   * the database is constructed.
   */
  private val telemetryEventDaoHolder: Lazy<TelemetryEventDao> = lazy {
    TelemetryEventDaoImpl(this)
  }

  private val trackingEventDaoHolder: Lazy<TrackingEventDao> = lazy {
    TrackingEventDaoImpl(this)
  }

  private val localTrackerDaoHolder: Lazy<LocalTrackerDao> = lazy {
    LocalTrackerDaoImpl(this)
  }

  protected override fun createOpenDelegate(): zda = ZalririxOpenDelegate(this)

  /**
   * After the two empty maps come the same three table names, in the same order as the array in
   * clearAllTables.
   */
  protected override fun createInvalidationTracker(): go5 = go5(this, mutableMapOf<String, String>(), mutableMapOf<String, Set<String>>(), "TelemetryEventEntity", "TrackingEventEntity", "LocalTrackerEntity")

  public override suspend fun clearAllTables() {
    l5a.X(this, arrayOf("TelemetryEventEntity", "TrackingEventEntity", "LocalTrackerEntity"))
  }

  /**
   * Each of the three DAOs gets an empty converter list here and in the return-type map below.
   */
  protected override fun getRequiredColumnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap[TrackingEventDao::class] = emptyList()
    _typeConvertersMap[LocalTrackerDao::class] = emptyList()
    _typeConvertersMap[TelemetryEventDao::class] = emptyList()
    return _typeConvertersMap
  }

  protected override fun getRequiredDaoReturnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap[TrackingEventDao::class] = emptyList()
    _typeConvertersMap[LocalTrackerDao::class] = emptyList()
    _typeConvertersMap[TelemetryEventDao::class] = emptyList()
    return _typeConvertersMap
  }

  /**
   * This method and createAutoMigrations return new empty collections, so neither auto-migration
   * specs nor migrations exist.
   */
  protected override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<*>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<*>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  protected override fun createAutoMigrations(autoMigrationSpecs: Map<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  /**
   * These accessors hand back the holders' cached values, so every call returns the one DAO built
   * for this database.
   */
  override fun telemetryEventDao(): TelemetryEventDao = telemetryEventDaoHolder.value

  override fun trackingEventDao(): TrackingEventDao = trackingEventDaoHolder.value

  override fun localTrackerDao(): LocalTrackerDao = localTrackerDaoHolder.value
}
