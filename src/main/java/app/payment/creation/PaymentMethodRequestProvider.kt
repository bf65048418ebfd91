package app.payment.creation

import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest

/**
 * Builds the creation request of a payment method for the first of a community's payment providers
 * (implemented by PaymentMethodCreator).
 */
interface PaymentMethodRequestProvider {
    suspend fun createRequest(
        paymentProviders: List<PaymentProvider>,
        shopperReference: String,
        returnUrl: String
    ): PaymentMethodCreationRequest
}
