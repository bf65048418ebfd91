package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.sqlite.ZalririxDatabase;

/**
 * Builds ZalririxDatabase from a vh.c_2 driver. databaseProvider must yield that type, as
 * DatabaseFactory does, or the cast in get throws ClassCastException.
 */
public final class SqliteAdapterFactory2 implements dagger.internal.Factory {
  private final StorageModule module;

  private final javax.inject.Provider databaseProvider;

  @Override
  public ZalririxDatabase get() {
    return provide(module, (vh.c_2) databaseProvider.get());
  }

  public static SqliteAdapterFactory2 create(StorageModule module,
      javax.inject.Provider databaseProvider) {
    return new SqliteAdapterFactory2(module, databaseProvider);
  }

  public static ZalririxDatabase provide(StorageModule module, vh.c_2 sqlDriver) {
    return (ZalririxDatabase) dagger.internal.Preconditions.checkNotNullFromProvides(module.createDatabase(sqlDriver));
  }

  public SqliteAdapterFactory2(StorageModule module, javax.inject.Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
}
