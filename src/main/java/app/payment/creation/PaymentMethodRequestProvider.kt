package app.payment.creation

import com.zalririx.common.domain.model.PaymentMethodDraft

/**
 * Sends the payment methods drafted from a provider's aliases to the payment profile of the given
 * provider reference and user, as PaymentMethodController hands them on.
 */
interface PaymentMethodRequestProvider {
    suspend fun submitAlias(
        paymentMethods: List<PaymentMethodDraft>,
        paymentProviderRef: String,
        accountUserId: String
    ): Result<Unit>
}
