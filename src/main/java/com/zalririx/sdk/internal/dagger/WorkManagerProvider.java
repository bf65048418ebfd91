/*
 * Supplies the WorkManager by passing the provided Context to AppModule.provideWorkManager. Each
 * get() resolves the Context and calls the module again, so the module decides whether callers
 * share one WorkManager.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import androidx.work.WorkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkManagerProvider implements Factory<WorkManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  @Override
  public WorkManager get() {
    return provideWorkManager(module, contextProvider.get());
  }

  public static WorkManagerProvider create(AppModule module, Provider<Context> contextProvider) {
    return new WorkManagerProvider(module, contextProvider);
  }

  public static WorkManager provideWorkManager(AppModule instance, Context context) {
    // checkNotNull makes a null WorkManager from the module fail here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideWorkManager(context));
  }

  public WorkManagerProvider(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
