/*
 * Provides persistence: one SQLDelight Android driver over the file "ZalririxDB.db" with the
 * generated schema, and the database built on that driver. It also binds RemoteSource to
 * CheckInAttemptStorage. The class and its providers are open, so a subclass can substitute any of
 * them.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import com.zalririx.sdk.internal.adapters.sqlite.ZalririxDatabase
import com.zalririx.sdk.internal.utils.CheckInAttemptStorage
import com.zalririx.sdk.internal.utils.RemoteSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

@Module
internal open class StorageModule {

    @Singleton
    @Provides
    open fun createSqlDriver(context: Context): SqlDriver =
        AndroidSqliteDriver(ZalririxDatabase.getSchema(), context, "ZalririxDB.db")

    /**
     * The database wraps the singleton driver, so all database access goes through one driver.
     */
    @Singleton
    @Provides
    open fun createDatabase(driver: SqlDriver) =
        ZalririxDatabase.newDatabase(driver)

    @Singleton
    @Provides
    open fun createAppInfo(context: Context) : RemoteSource {
        return CheckInAttemptStorage(context)
    }
}
