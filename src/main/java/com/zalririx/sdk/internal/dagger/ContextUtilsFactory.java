/*
 * Supplies a RemoteSource by fetching a Context from its provider on each get() and passing it to
 * StorageModule.createAppInfo. provide does the same for a caller that already holds a Context,
 * and it rejects a null result with NullPointerException.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.utils.RemoteSource;

public final class ContextUtilsFactory implements dagger.internal.Factory {
  private final StorageModule module;

  private final javax.inject.Provider contextProvider;

  @Override
  public RemoteSource get() {
    return provide(module, (Context) contextProvider.get());
  }

  public static ContextUtilsFactory create(StorageModule module,
      javax.inject.Provider contextProvider) {
    return new ContextUtilsFactory(module, contextProvider);
  }

  public static RemoteSource provide(StorageModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createAppInfo(context));
  }

  public ContextUtilsFactory(StorageModule module, javax.inject.Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
