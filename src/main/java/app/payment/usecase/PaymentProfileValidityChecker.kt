/*
 * Reports synchronously whether a payment profile passes validation, blocking the calling thread
 * on the suspending validator and treating both VALID and NOT_APPLICABLE statuses as valid.
 */
package app.payment.usecase

import com.zalririx.common.domain.model.PaymentProfile
import kotlinx.coroutines.runBlocking
import payment.PaymentMethodValidator2
import payment.PaymentProfileStatus

class PaymentProfileValidityChecker(private val paymentProfileValidator: PaymentMethodValidator2) {
  fun isPaymentProfileValid(paymentProfile: PaymentProfile): Boolean {
    val paymentProfileState = runBlocking {
      paymentProfileValidator.checkPaymentProfile(paymentProfile)
    }
    return (paymentProfileState == PaymentProfileStatus.VALID ||
        paymentProfileState == PaymentProfileStatus.NOT_APPLICABLE)
  }
}
