/*
 * Assembles a PaymentMethodValidator2 by forwarding the CommunityRepository,
 * PaymentServiceProvider and FeatureFlagResolver, in that order, to
 * AppModule.INSTANCE.provideCommunityPaymentUseCase(); Dagger's check turns a null result into a
 * NullPointerException.
 */
package app.di;

import app.featureflags3.FeatureFlagResolver;
import app.payment.creation.PaymentServiceProvider;
import app.repository.CommunityRepository;
import payment.PaymentMethodValidator2;

public abstract class PricingModule implements dagger.internal.Factory {
  public static PaymentMethodValidator2 provide(CommunityRepository price,
      PaymentServiceProvider paymentServiceProvider, FeatureFlagResolver resolver) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommunityPaymentUseCase(price, paymentServiceProvider, resolver));
  }
}
