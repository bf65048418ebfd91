package app.di2;

import app.api.AuthHeadersInterceptor;
import app.api.OkHttpClientFactory;

import okhttp3.OkHttpClient;

public abstract class ChannelFactory implements dagger.internal.Factory {
  /**
   * Combines the client factory and the auth interceptor in the module, then applies Preconditions.checkNotNullFromProvides.
   */
  public static OkHttpClient proxyProvideHttpClient(AppModule instance,
      OkHttpClientFactory okHttpClientFactory,
      AuthHeadersInterceptor authHeadersInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHttpClient(okHttpClientFactory, authHeadersInterceptor));
  }
}
