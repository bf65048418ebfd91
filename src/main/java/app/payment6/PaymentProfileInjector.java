/*
 * Declares how a PaymentProfile gets its dependencies from an injector.
 */
package app.payment6;

import com.zalririx.common.domain.model.PaymentProfile;

public interface PaymentProfileInjector {

  void injectPaymentProfile(PaymentProfile paymentProfile);
}
