/*
 * Static provider helper that has AppModule build the SolneNoApi service from a base URL, HTTP
 * client and converter factory, rejecting null.
 */
package app.di2;

import api.solneno.SolneNoApi;

import okhttp3.OkHttpClient;

public abstract class ObserverFactory implements dagger.internal.Factory {
  public static SolneNoApi proxyProvideCardService(AppModule instance, String baseUrl,
      OkHttpClient httpClient, retrofit2.Converter.Factory converterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCardService(baseUrl, httpClient, converterFactory));
  }
}
