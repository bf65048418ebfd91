/*
 * Produces a LoginStageRepository by passing the PreferencesRepository and SourceProvider to
 * AppModule.INSTANCE.provideSyncRepository(); if that returns null, Dagger's
 * checkNotNullFromProvides throws.
 */
package app.di;

import app.datastore.PreferencesRepository;
import app.dispatch.SourceProvider;
import app.login.LoginStageRepository;

public abstract class PushModule implements dagger.internal.Factory {
  public static LoginStageRepository provide(PreferencesRepository store,
      SourceProvider sourceProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSyncRepository(store, sourceProvider));
  }
}
