/*
 * Builds a PaymentMethodCreateView by passing the PaymentMethodRequestProvider to
 * AppModule.INSTANCE.providePaymentMethodRepository(); Dagger's check rejects a null result with a
 * NullPointerException.
 */
package app.di;

import app.payment.PaymentMethodCreateView;
import app.payment.creation.PaymentMethodRequestProvider;

public abstract class BillingModule implements dagger.internal.Factory {
  public static PaymentMethodCreateView provide(PaymentMethodRequestProvider request) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePaymentMethodRepository(request));
  }
}
