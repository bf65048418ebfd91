/*
 * Static provider helper that has AppModule build the SolneNoByCodeApi service from a base URL,
 * HTTP client and converter factory, throwing on null.
 */
package app.di2;

import api.solneno.SolneNoByCodeApi;

import okhttp3.OkHttpClient;

public abstract class ProviderFactory implements dagger.internal.Factory {
  public static SolneNoByCodeApi proxyProvideGatewayService(AppModule instance,
      String baseUrl, OkHttpClient httpClient, retrofit2.Converter.Factory converterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGatewayService(baseUrl, httpClient, converterFactory));
  }
}
