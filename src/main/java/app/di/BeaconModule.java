/*
 * Returns AppModule.INSTANCE.provideTimeProvider() as a DateTimeProvider after Dagger's non-null
 * check; a null result throws.
 */
package app.di;

import app.time.DateTimeProvider;

public abstract class BeaconModule implements dagger.internal.Factory {
  public static DateTimeProvider provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTimeProvider());
  }
}
