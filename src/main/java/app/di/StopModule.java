package app.di;

import paymentconfig.PaymentConfigProvider;

public abstract class StopModule implements dagger.internal.Factory {
  /**
   * Returns PaymentConfigProvider, although the value comes from provideRouteCache.
   */
  public static PaymentConfigProvider provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRouteCache());
  }
}
