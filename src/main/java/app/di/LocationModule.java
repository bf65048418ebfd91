package app.di;

import app.datastore.PreferencesRepository;
import history.prefs.CacheStore;

public abstract class LocationModule implements dagger.internal.Factory {
  /**
   * The preferences repository is passed unchanged to provideCacheStore.
   */
  public static CacheStore provide(PreferencesRepository store) {
    return Mh.e_2.c(AppModule.INSTANCE.provideCacheStore(store));
  }
}
