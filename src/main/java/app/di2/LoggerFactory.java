package app.di2;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class LoggerFactory implements dagger.internal.Factory {
  /**
   * Takes no arguments; the module's CoroutineDispatcher value comes back through Preconditions.checkNotNullFromProvides.
   */
  public static CoroutineDispatcher proxyProvideAnalytics(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
  }
}
