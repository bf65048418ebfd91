/*
 * Feeds the PreferencesRepository into AppModule.INSTANCE.providePreferencesStore() to get a
 * PaymentApi; a null result fails Dagger's checkNotNullFromProvides.
 */
package app.di;

import app.api3.PaymentApi;
import app.datastore.PreferencesRepository;

public abstract class FareModule implements dagger.internal.Factory {
  public static PaymentApi provide(PreferencesRepository storage) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferencesStore(storage));
  }
}
