/*
 * Builds the EventsSqliteAdapter that TrackingHelperFactory and TrackingOrchestratorFactory take
 * as a dependency, by passing the database from databaseProvider into
 * SdkModule.createEventsSqliteAdapter.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.sqlite.EventsSqliteAdapter;
import com.zalririx.sdk.internal.adapters.sqlite.ZalririxDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies EventsSqliteAdapter from the ZalririxDatabase. SqliteStoreFactory and SqliteDaoFactory
 * each take their own database provider of the same type. Each get() calls the module anew.
 */
public final class SqliteAdapterFactory implements Factory<EventsSqliteAdapter> {
  private final SdkModule module;

  private final Provider<ZalririxDatabase> databaseProvider;

  @Override
  public EventsSqliteAdapter get() {
    // The database is fetched before the module is called; if the provider throws, the module is
    // never reached.
    return provideSqliteAdapter(module, databaseProvider.get());
  }

  public static SqliteAdapterFactory create(SdkModule module,
      Provider<ZalririxDatabase> databaseProvider) {
    return new SqliteAdapterFactory(module, databaseProvider);
  }

  public static EventsSqliteAdapter provideSqliteAdapter(SdkModule instance,
      ZalririxDatabase sqliteDatabase) {
    // checkNotNullFromProvides converts a null adapter into NullPointerException instead of
    // passing null on to consumers.
    return Preconditions.checkNotNullFromProvides(instance.createEventsSqliteAdapter(sqliteDatabase));
  }

  public SqliteAdapterFactory(SdkModule module, Provider<ZalririxDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
}
