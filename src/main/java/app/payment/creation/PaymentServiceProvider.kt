package app.payment.creation

import app.payment.helper.PaymentHelper
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest

/**
 * Picks the payment helper of a provider or of a creation request (PaymentHelperFactory).
 */
interface PaymentServiceProvider {
    fun helperForProvider(paymentProvider: PaymentProvider): PaymentHelper

    fun helperForRequest(request: PaymentMethodCreationRequest): PaymentHelper
}
