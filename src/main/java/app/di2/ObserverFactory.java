package app.di2;

import api.solneno.SolneNoApi;

import uk.z_2;

public abstract class ObserverFactory implements dagger.internal.Factory {
  /**
   * baseUrl, httpClient and converterFactory are forwarded unchanged, in the module's order.
   */
  public static SolneNoApi proxyProvideCardService(AppModule instance, String baseUrl,
      z_2 httpClient, Tk.h_2.a_2 converterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCardService(baseUrl, httpClient, converterFactory));
  }
}
