package app.di2;

import api.solneno.SolneNoByCodeApi;

import uk.z_2;

public abstract class ProviderFactory implements dagger.internal.Factory {
  /**
   * baseUrl, httpClient and converterFactory are forwarded unchanged, in the module's own order.
   */
  public static SolneNoByCodeApi proxyProvideGatewayService(AppModule instance,
      String baseUrl, z_2 httpClient, Tk.h_2.a_2 converterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGatewayService(baseUrl, httpClient, converterFactory));
  }
}
