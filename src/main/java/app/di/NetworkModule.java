/*
 * Returns the ConfigProvider from AppModule.INSTANCE.provideCrashReporter(); a null value throws
 * NullPointerException.
 */
package app.di;

import app.config.ConfigProvider;

public abstract class NetworkModule implements dagger.internal.Factory {
  public static ConfigProvider provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCrashReporter());
  }
}
