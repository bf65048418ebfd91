/*
 * Static provider helper that has AppModule build the InfoService from a base URL, HTTP client and
 * converter factory, throwing on null.
 */
package app.di2;

import app.info.api.InfoService;

import okhttp3.OkHttpClient;

public abstract class RepositoryFactory implements dagger.internal.Factory {
  public static InfoService proxyProvideApiService(AppModule instance, String baseUrl,
      OkHttpClient httpClient, retrofit2.Converter.Factory converterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideApiService(baseUrl, httpClient, converterFactory));
  }
}
