/*
 * Gets a CacheStore by handing the PreferencesRepository to
 * AppModule.INSTANCE.provideCacheStore(); the result is checked and a null throws.
 */
package app.di;

import app.datastore.PreferencesRepository;
import history.prefs.CacheStore;

public abstract class LocationModule implements dagger.internal.Factory {
  public static CacheStore provide(PreferencesRepository store) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCacheStore(store));
  }
}
