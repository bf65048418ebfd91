/*
 * Returns the PaymentConfigProvider from AppModule.INSTANCE.provideRouteCache(), which Dagger
 * requires to be non-null.
 */
package app.di;

import app.payment.config.PaymentConfigProvider;

public abstract class StopModule implements dagger.internal.Factory {
  public static PaymentConfigProvider provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRouteCache());
  }
}
