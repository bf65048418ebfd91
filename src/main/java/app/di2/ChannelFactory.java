package app.di2;

import app.api.AuthHeadersInterceptor;
import app.api.OkHttpClientFactory;

import uk.z_2;

public abstract class ChannelFactory implements dagger.internal.Factory {
  /**
   * Combines the client factory and the auth interceptor in the module, then applies Mh.e_2.c.
   */
  public static z_2 proxyProvideHttpClient(AppModule instance,
      OkHttpClientFactory okHttpClientFactory,
      AuthHeadersInterceptor authHeadersInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHttpClient(okHttpClientFactory, authHeadersInterceptor));
  }
}
