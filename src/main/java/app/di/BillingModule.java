package app.di;

import app.payment.PaymentMethodCreateView;
import app.payment.creation.PaymentMethodRequestProvider;

public abstract class BillingModule implements dagger.internal.Factory {
  /**
   * Returns PaymentMethodCreateView, although the value comes from providePaymentMethodRepository.
   */
  public static PaymentMethodCreateView provide(PaymentMethodRequestProvider request) {
    return Mh.e_2.c(AppModule.INSTANCE.providePaymentMethodRepository(request));
  }
}
