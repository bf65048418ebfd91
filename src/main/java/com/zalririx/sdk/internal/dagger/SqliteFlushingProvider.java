/*
 * Resolves an EventsSqliteAdapter and a SingleEventsBatchFlusherImpl on each get() call and passes
 * them to SdkModule.createEventsFlusher, whose non-null result becomes the injected
 * TrackerFlusher. The module reference and both providers are fixed at construction, and create is
 * a static route to the same constructor.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.sqlite.EventsSqliteAdapter;
import com.zalririx.sdk.internal.services.tracking.flushing.SingleEventsBatchFlusherImpl;
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Combines the SQLite events adapter and the single-batch flusher into the TrackerFlusher that
 * SdkModule builds.
 */
public final class SqliteFlushingProvider implements Factory<TrackerFlusher> {
  private final SdkModule module;

  private final Provider<EventsSqliteAdapter> sqliteProvider;

  private final Provider<SingleEventsBatchFlusherImpl> flushingProvider;

  @Override
  public TrackerFlusher get() {
    // The adapter provider is resolved before the flusher provider. Both are asked again on every
    // call, so this class holds no instance of its own.
    return provideSqliteFlushing(module, sqliteProvider.get(), flushingProvider.get());
  }

  public static SqliteFlushingProvider create(SdkModule module,
      Provider<EventsSqliteAdapter> sqliteProvider,
      Provider<SingleEventsBatchFlusherImpl> flushingProvider) {
    return new SqliteFlushingProvider(module, sqliteProvider, flushingProvider);
  }

  public static TrackerFlusher provideSqliteFlushing(SdkModule instance,
      EventsSqliteAdapter sqlite, SingleEventsBatchFlusherImpl flushing) {
    // checkNotNull throws a NullPointerException if createEventsFlusher returns null.
    return Preconditions.checkNotNull(instance.createEventsFlusher(sqlite, flushing));
  }

  public SqliteFlushingProvider(SdkModule module,
      Provider<EventsSqliteAdapter> sqliteProvider,
      Provider<SingleEventsBatchFlusherImpl> flushingProvider) {
    this.module = module;
    this.sqliteProvider = sqliteProvider;
    this.flushingProvider = flushingProvider;
  }
}
