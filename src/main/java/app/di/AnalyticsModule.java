/*
 * Returns the RootChecker from AppModule.INSTANCE.provideSessionStore(), failing with a
 * NullPointerException instead of supplying null.
 */
package app.di;

import app.api3.RootChecker;

public abstract class AnalyticsModule implements dagger.internal.Factory {
  public static RootChecker provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionStore());
  }
}
