package app.di2;

import userapi.UserApiClient;

import uk.z_2;

public abstract class CacheFactory implements dagger.internal.Factory {
  /**
   * Forwards token, executor and cache to the module, then applies Mh.e_2.c.
   */
  public static UserApiClient proxyProvideReceiptService(AppModule instance, String token,
      z_2 executor, Tk.h_2.a_2 cache) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideReceiptService(token, executor, cache));
  }
}
