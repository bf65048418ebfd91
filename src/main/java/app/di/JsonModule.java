/*
 * Creates a JsonPreferenceStore by passing the PreferencesRepository and then the Gson instance to
 * AppModule.INSTANCE.provideJsonPreferenceStore(); a null result throws.
 */
package app.di;

import userdetails.JsonPreferenceStore;
import app.datastore.PreferencesRepository;

import com.google.gson.Gson;

public abstract class JsonModule implements dagger.internal.Factory {
  public static JsonPreferenceStore provide(PreferencesRepository store, Gson gson) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideJsonPreferenceStore(store, gson));
  }
}
