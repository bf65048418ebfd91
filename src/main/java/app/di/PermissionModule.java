/*
 * Builds a PaymentGateway from the ApiClient through AppModule.INSTANCE.providePaymentGateway();
 * Dagger throws if the result is null.
 */
package app.di;

import app.api.ApiClient;
import app.payment.session.PaymentGateway;

public abstract class PermissionModule implements dagger.internal.Factory {
  public static PaymentGateway provide(ApiClient api) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePaymentGateway(api));
  }
}
