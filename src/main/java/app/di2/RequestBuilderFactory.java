package app.di2;

import app.info.ZalririxSdkManager;

import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder;

public abstract class RequestBuilderFactory implements dagger.internal.Factory {
  /**
   * Passes sdkManager to the module; the builder comes back through Preconditions.checkNotNullFromProvides.
   */
  public static ZalririxApiRequestBuilder proxyProvideRequestBuilder(AppModule instance,
      ZalririxSdkManager sdkManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRequestBuilder(sdkManager));
  }
}
