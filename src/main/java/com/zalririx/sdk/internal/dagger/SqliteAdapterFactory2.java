/*
 * Builds the ZalririxDatabase by handing a SQLDelight SqlDriver to StorageModule.createDatabase.
 * get() resolves the driver and delegates to the static provide, which throws NullPointerException
 * if the module returns null.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.sqlite.ZalririxDatabase;

/**
 * Builds ZalririxDatabase from a com.squareup.sqldelight.db.SqlDriver driver. databaseProvider must yield that type, as
 * DatabaseFactory does, or the cast in get throws ClassCastException.
 */
public final class SqliteAdapterFactory2 implements dagger.internal.Factory {
  private final StorageModule module;

  /**
   * Queried on every get(). This class keeps neither the driver nor the database it builds.
   */
  private final javax.inject.Provider databaseProvider;

  @Override
  public ZalririxDatabase get() {
    return provide(module, (com.squareup.sqldelight.db.SqlDriver) databaseProvider.get());
  }

  public static SqliteAdapterFactory2 create(StorageModule module,
      javax.inject.Provider databaseProvider) {
    return new SqliteAdapterFactory2(module, databaseProvider);
  }

  public static ZalririxDatabase provide(StorageModule module, com.squareup.sqldelight.db.SqlDriver sqlDriver) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDatabase(sqlDriver));
  }

  public SqliteAdapterFactory2(StorageModule module, javax.inject.Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
}
