/*
 * Implements the station history database: each override builds and returns a new object on every
 * call, while the DAO is created once and cached. The open delegate and the ho5 are both bound to
 * this instance. The ho5 covers the single "station_history" table.
 */
package com.zalririx.app.shared.timetable.data.local.room

import java.util.LinkedHashMap
import kotlin.reflect.KClass

import unnamed.StationHistoryDao
import unnamed.StationHistoryDao_Impl
import unnamed.StationHistoryOpenDelegate
import unnamed.bk8
import unnamed.ho5

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class StationHistoryDatabase_Impl : StationHistoryDatabase() {
  /**
   * Built on first access and then reused, so every getStationHistoryDao call returns the same
   * instance bound to this database.
   */
  private val stationHistoryDao: Lazy<StationHistoryDao> = lazy {
    StationHistoryDao_Impl(this)
  }


  public override fun e(): bk8 {
    val _openDelegate: bk8 = StationHistoryOpenDelegate(this)
    return _openDelegate
  }

  public override fun d(): ho5 {
    val _shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap()
    val _viewTables: LinkedHashMap<String, Set<String>> = LinkedHashMap()
    // Both maps stay empty, so no shadow tables or views are registered alongside station_history.
    return ho5(this, _shadowTablesMap, _viewTables, "station_history")
  }

  public override fun i(): LinkedHashMap<*, *> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // The DAO class maps to an empty list of classes.
    _typeConvertersMap.put(StationHistoryDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun h(): Set<*> {
    val _autoMigrationSpecsSet: MutableSet<Any> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * The map argument is ignored; an empty list is always returned.
   */
  public override fun c(map: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  public override fun getStationHistoryDao(): StationHistoryDao = stationHistoryDao.value
}
