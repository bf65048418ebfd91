package app.di2;

import app.pass2.DomainPassMapper;
import app.pass2.PassMapper;
import app.repository.PassRepository;
import app.info.ZalririxSdkManager;
import app.sdkconfig.SdkRepository;

public abstract class ManagerFactory implements dagger.internal.Factory {
  /**
   * All four dependencies are forwarded in order, with passMapper before domainPassMapper, then go
   * through Preconditions.checkNotNullFromProvides.
   */
  public static PassRepository proxyProvideTransactionRepository(AppModule instance,
      ZalririxSdkManager sdkManager, SdkRepository sdkRepository, PassMapper passMapper,
      DomainPassMapper domainPassMapper) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTransactionRepository(sdkManager, sdkRepository, passMapper, domainPassMapper));
  }
}
