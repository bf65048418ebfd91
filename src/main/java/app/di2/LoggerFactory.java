package app.di2;

import Oj.I_2;

public abstract class LoggerFactory implements dagger.internal.Factory {
  /**
   * Takes no arguments; the module's I_2 value comes back through Mh.e_2.c.
   */
  public static I_2 proxyProvideAnalytics(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
  }
}
