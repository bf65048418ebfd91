package app.di2;

import okhttp3.Dispatcher;

public abstract class DispatcherFactory implements dagger.internal.Factory {
  /**
   * Takes no arguments; the module's dispatcher is returned through Preconditions.checkNotNullFromProvides.
   */
  public static Dispatcher proxyProvideDispatcher(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDispatcher());
  }
}
