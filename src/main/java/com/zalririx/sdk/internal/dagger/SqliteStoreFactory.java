package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.sqlite.ZalririxDatabase;
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the TelemetryEventDao by passing the ZalririxDatabase from storeProvider to the module.
 * Nothing is cached here, so each get() asks both the provider and the module again.
 */
public final class SqliteStoreFactory implements Factory<TelemetryEventDao> {
  private final SdkModule module;

  private final Provider<ZalririxDatabase> storeProvider;

  @Override
  public TelemetryEventDao get() {
    return provideSqliteStore(module, storeProvider.get());
  }

  public static SqliteStoreFactory create(
      SdkModule module, Provider<ZalririxDatabase> storeProvider) {
    return new SqliteStoreFactory(module, storeProvider);
  }

  /**
   * Throws NullPointerException if createTelemetrySqliteAdapter returns null, so a null never
   * reaches an injection site.
   */
  public static TelemetryEventDao provideSqliteStore(
      SdkModule instance, ZalririxDatabase store) {
    return Preconditions.checkNotNullFromProvides(
        instance.createTelemetrySqliteAdapter(store));
  }

  public SqliteStoreFactory(SdkModule module, Provider<ZalririxDatabase> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }
}
