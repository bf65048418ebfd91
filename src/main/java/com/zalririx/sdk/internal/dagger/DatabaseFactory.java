/*
 * Turns an Android Context into a SQLDelight SqlDriver through StorageModule.createSqlDriver.
 * get() fetches the Context again on each call and delegates to the static provide.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

/**
 * Produces the com.squareup.sqldelight.db.SqlDriver from createSqlDriver that SqliteAdapterFactory2 needs to build
 * ZalririxDatabase. The driver must therefore be resolvable first.
 */
public final class DatabaseFactory implements dagger.internal.Factory {
  private final StorageModule module;

  private final javax.inject.Provider contextProvider;

  @Override
  public com.squareup.sqldelight.db.SqlDriver get() {
    return provide(module, (Context) contextProvider.get());
  }

  public static DatabaseFactory create(StorageModule module, javax.inject.Provider contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static com.squareup.sqldelight.db.SqlDriver provide(StorageModule module, Context context) {
    // A null driver from the module ends here with NullPointerException, so SqliteAdapterFactory2
    // never receives null by this path.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSqlDriver(context));
  }

  public DatabaseFactory(StorageModule module, javax.inject.Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
