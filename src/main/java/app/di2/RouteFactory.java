package app.di2;

import app.links.utm.WebViewChecker;

import app.repository.Lifecycle;

public abstract class RouteFactory implements dagger.internal.Factory {
  /**
   * Passes lifecycle to the module and returns its result through Preconditions.checkNotNullFromProvides.
   */
  public static WebViewChecker proxyProvideWebViewHandler(AppModule instance, Lifecycle lifecycle) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWebViewHandler(lifecycle));
  }
}
