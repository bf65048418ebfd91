package app.di;

import telemetry.AnalyticsClient;

/**
 * Static provider with no inputs; it delegates to AppModule.INSTANCE.provideAnalyticsInstance.
 */
public abstract class AnalyticsClientModule implements dagger.internal.Factory {
  public static AnalyticsClient provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnalyticsInstance());
  }
}
