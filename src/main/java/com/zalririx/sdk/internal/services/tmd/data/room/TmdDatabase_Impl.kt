/*
 * Provides the concrete database behind TmdDatabase, backed by a single table,
 * PublicTransportEventEntity. It hands out one shared DAO and delegates opening to
 * TmdOpenDelegate. It gives that one table to invalidation tracking and to table clearing, and
 * declares no type converters and no migrations.
 */
package com.zalririx.sdk.internal.services.tmd.data.room

import com.zalririx.sdk.internal.PublicTransportEventDao
import com.zalririx.sdk.internal.PublicTransportEventDaoImpl
import com.zalririx.sdk.internal.TmdOpenDelegate
import kotlin.reflect.KClass
import unnamed.go5
import unnamed.l5a
import unnamed.zda

@Suppress(names = ["CLASS_NAME_TOO_LONG", "LOCAL_VARIABLE_EARLY_DECLARATION", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "RedundantUnitReturnType", "LocalVariableName"])
internal class TmdDatabase_Impl : TmdDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to tmdDao still build only
     * one DAO per database instance.
     */
    private val _publicTransportEventDao: Lazy<PublicTransportEventDao> = lazy {
        PublicTransportEventDaoImpl(this)
    }

    override fun tmdDao(): PublicTransportEventDao = _publicTransportEventDao.value

    protected override fun createOpenDelegate(): zda {
        return TmdOpenDelegate(this)
    }

    /**
     * The shadow-table and view maps are left empty, so PublicTransportEventEntity is the only
     * table tracked.
     */
    override fun createInvalidationTracker(): go5 {
        val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
        val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
        return go5(this, _shadowTablesMap, _viewTables, "PublicTransportEventEntity")
    }

    public override suspend fun clearAllTables() {
        // The table list here must match the tracked table; a new entity table would need adding
        // to both.
        l5a.X(this, arrayOf("PublicTransportEventEntity"))
    }

    override fun getRequiredColumnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        // The DAO is mapped to an empty list, so it needs no column type converters.
        _typeConvertersMap.put(PublicTransportEventDao::class, emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredDaoReturnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        _typeConvertersMap.put(PublicTransportEventDao::class, emptyList())
        return _typeConvertersMap
    }

    /**
     * An empty set means no auto-migration specs are declared.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<*> {
        val _autoMigrationSpecsSet: MutableSet<Any> = LinkedHashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * No auto-migrations are supplied, whatever specs are passed in.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<*, *>): List<*> {
        val _autoMigrations: MutableList<Any> = ArrayList()
        return _autoMigrations
    }
}
