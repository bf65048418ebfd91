package app.di2;

import com.zalririx.common.data.port.UserApiClient;

import okhttp3.OkHttpClient;

public abstract class CacheFactory implements dagger.internal.Factory {
  /**
   * Forwards token, executor and cache to the module, then applies Preconditions.checkNotNullFromProvides.
   */
  public static UserApiClient proxyProvideReceiptService(AppModule instance, String token,
      OkHttpClient executor, retrofit2.Converter.Factory cache) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideReceiptService(token, executor, cache));
  }
}
