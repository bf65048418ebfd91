/*
 * Returns the BuildConfiguration from AppModule.INSTANCE.provideEventLogger(); Dagger's null check
 * throws on a null result.
 */
package app.di;

import app.featureflags.BuildConfiguration;

public abstract class ClockModule implements dagger.internal.Factory {
  public static BuildConfiguration provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventLogger());
  }
}
