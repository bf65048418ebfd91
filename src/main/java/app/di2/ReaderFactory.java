/*
 * Static provider helper that lets AppModule build the PassCache from the SDK manager and tariff
 * mapper.
 */
package app.di2;

import app.pass2.TariffMapper;
import app.repository.PassCache;
import app.info.ZalririxSdkManager;

public abstract class ReaderFactory implements dagger.internal.Factory {
  /**
   * Passes sdkManager and tariffMapper to the module, then applies Preconditions.checkNotNullFromProvides.
   */
  public static PassCache proxyProvideSdkRepository(AppModule instance,
      ZalririxSdkManager sdkManager, TariffMapper tariffMapper) {
    // A null from the module makes this call throw rather than return.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSdkRepository(sdkManager, tariffMapper));
  }
}
