/*
 * Implements TrackingCoreDatabase with four DAOs, an open delegate and an invalidation tracker
 * over four tables. Each DAO implementation receives this database, is built on the first call to
 * its accessor, and is then reused for the life of the instance. The four table names are written
 * out both in createInvalidationTracker and in clearAllTables, so a table change means editing
 * both lists and the DAO map entries. No type converters or automatic migrations are registered.
 */
package com.zalririx.sdk.internal.adapters.sqlite.room

import com.zalririx.sdk.internal.DeviceEventDao
import com.zalririx.sdk.internal.DeviceEventDaoImpl
import com.zalririx.sdk.internal.LocalTrackingEventDao
import com.zalririx.sdk.internal.LocalTrackingEventDaoImpl
import com.zalririx.sdk.internal.TrackingCoreOpenDelegate
import com.zalririx.sdk.internal.TravelReadinessDao
import com.zalririx.sdk.internal.TravelReadinessDaoImpl
import com.zalririx.sdk.internal.UserSessionDao
import com.zalririx.sdk.internal.UserSessionDaoImpl
import kotlin.reflect.KClass
import unnamed.go5
import unnamed.l5a
import unnamed.zda

internal class TrackingCoreDatabase_Impl : TrackingCoreDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls still share one
   * DeviceEventDaoImpl.
   */
  private val deviceEventDaoHolder: Lazy<DeviceEventDao> = lazy {
    DeviceEventDaoImpl(this)
  }

  private val localTrackingEventDaoHolder: Lazy<LocalTrackingEventDao> = lazy {
    LocalTrackingEventDaoImpl(this)
  }

  private val travelReadinessDaoHolder: Lazy<TravelReadinessDao> = lazy {
    TravelReadinessDaoImpl(this)
  }

  private val userSessionDaoHolder: Lazy<UserSessionDao> = lazy {
    UserSessionDaoImpl(this)
  }

  protected override fun createOpenDelegate(): zda = TrackingCoreOpenDelegate(this)

  /**
   * Passes two empty mutable maps, then the four table names as varargs, in the same order as
   * clearAllTables uses.
   */
  protected override fun createInvalidationTracker(): go5 = go5(this, mutableMapOf<String, String>(), mutableMapOf<String, Set<String>>(), "DeviceEvent", "LocalTrackingEventEntity", "TravelReadiness", "UserSession")

  public override suspend fun clearAllTables() {
    // The array repeats the tracker's four table names.
    l5a.X(this, arrayOf("DeviceEvent", "LocalTrackingEventEntity", "TravelReadiness", "UserSession"))
  }

  /**
   * Every DAO maps to an empty list, so none of them needs a column type converter.
   */
  protected override fun getRequiredColumnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap[DeviceEventDao::class] = emptyList()
    _typeConvertersMap[LocalTrackingEventDao::class] = emptyList()
    _typeConvertersMap[TravelReadinessDao::class] = emptyList()
    _typeConvertersMap[UserSessionDao::class] = emptyList()
    return _typeConvertersMap
  }

  protected override fun getRequiredDaoReturnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap[DeviceEventDao::class] = emptyList()
    _typeConvertersMap[LocalTrackingEventDao::class] = emptyList()
    _typeConvertersMap[TravelReadinessDao::class] = emptyList()
    _typeConvertersMap[UserSessionDao::class] = emptyList()
    return _typeConvertersMap
  }

  /**
   * This method and createAutoMigrations return new empty collections, so no auto-migration specs
   * or migrations are supplied.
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
   * Each accessor reads its holder's value, so repeated calls return the same DAO instance.
   */
  override fun deviceEventDao(): DeviceEventDao = deviceEventDaoHolder.value

  override fun localTrackingEventDao(): LocalTrackingEventDao = localTrackingEventDaoHolder.value

  override fun travelReadinessDao(): TravelReadinessDao = travelReadinessDaoHolder.value

  override fun userSessionDao(): UserSessionDao = userSessionDaoHolder.value
}
