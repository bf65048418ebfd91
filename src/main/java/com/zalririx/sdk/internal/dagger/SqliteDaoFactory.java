/*
 * Builds the TrackerSqliteAdapter by handing the database from databaseProvider to
 * SdkModule.createTrackerSqliteAdapter, resolving the database at every get() call.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.sqlite.ZalririxDatabase;
import com.zalririx.sdk.internal.adapters.sqlite.TrackerSqliteAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TrackerSqliteAdapter from the ZalririxDatabase. TrackingOrchestratorFactory receives
 * this type as trackerDao.
 */
public final class SqliteDaoFactory implements Factory<TrackerSqliteAdapter> {
  private final SdkModule module;

  /**
   * Same database type that SqliteAdapterFactory and SqliteStoreFactory use; whether they all get
   * one shared database depends on how this provider is scoped.
   */
  private final Provider<ZalririxDatabase> databaseProvider;

  @Override
  public TrackerSqliteAdapter get() {
    // The database is resolved before the module runs, so a failing provider means
    // createTrackerSqliteAdapter is never called.
    return provideSqliteDao(module, databaseProvider.get());
  }

  public static SqliteDaoFactory create(SdkModule module,
      Provider<ZalririxDatabase> databaseProvider) {
    return new SqliteDaoFactory(module, databaseProvider);
  }

  public static TrackerSqliteAdapter provideSqliteDao(SdkModule instance,
      ZalririxDatabase database) {
    // Throws NullPointerException if createTrackerSqliteAdapter returns null.
    return Preconditions.checkNotNullFromProvides(instance.createTrackerSqliteAdapter(database));
  }

  public SqliteDaoFactory(SdkModule module, Provider<ZalririxDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
}
