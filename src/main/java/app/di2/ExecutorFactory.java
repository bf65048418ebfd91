/*
 * Static provider helper that has AppModule build the default OkHttpClient from the client
 * factory, failing on a null result.
 */
package app.di2;

import app.api.OkHttpClientFactory;

import okhttp3.OkHttpClient;

public abstract class ExecutorFactory implements dagger.internal.Factory {
  public static OkHttpClient proxyProvideDefaultHttpClient(AppModule instance,
      OkHttpClientFactory okHttpClientFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDefaultHttpClient(okHttpClientFactory));
  }
}
