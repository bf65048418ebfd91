package app.di2;

import app.api.OkHttpClientFactory;

import uk.z_2;

public abstract class ExecutorFactory implements dagger.internal.Factory {
  /**
   * Builds this client from the client factory alone, with no auth interceptor.
   */
  public static z_2 proxyProvideDefaultHttpClient(AppModule instance,
      OkHttpClientFactory okHttpClientFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDefaultHttpClient(okHttpClientFactory));
  }
}
