package app.di2;

public abstract class TokenFactory implements dagger.internal.Factory {
  /**
   * Takes no arguments; the base URL comes from AppModule.getBaseUrl via Preconditions.checkNotNullFromProvides.
   */
  public static String proxyGetBaseUrl(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getBaseUrl());
  }
}
