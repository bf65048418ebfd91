package app.di2;

import uk.p_2;

public abstract class DispatcherFactory implements dagger.internal.Factory {
  /**
   * Takes no arguments; the module's dispatcher is returned through Mh.e_2.c.
   */
  public static p_2 proxyProvideDispatcher(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDispatcher());
  }
}
