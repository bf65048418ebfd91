package app.di;

import app.api3.RootChecker;

public abstract class AnalyticsModule implements dagger.internal.Factory {
  /**
   * Returns RootChecker, although the value comes from provideSessionStore.
   */
  public static RootChecker provide() {
    return Mh.e_2.c(AppModule.INSTANCE.provideSessionStore());
  }
}
