package app.di2;

import app.info.api.InfoService;

import uk.z_2;

public abstract class RepositoryFactory implements dagger.internal.Factory {
  /**
   * baseUrl, httpClient and converterFactory reach the module unchanged and in that order.
   */
  public static InfoService proxyProvideApiService(AppModule instance, String baseUrl,
      z_2 httpClient, Tk.h_2.a_2 converterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideApiService(baseUrl, httpClient, converterFactory));
  }
}
