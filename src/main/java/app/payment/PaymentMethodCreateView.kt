package app.payment

import app.errors2.ConversionException
import com.zalririx.common.domain.model.PaymentMethodDraft
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.payment.domain.model.AliasPaymentMethod
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest

/**
 * The payment method creation's last submission (the community's payment providers and the
 * profile), error and conversion exception, and the creation request built for the first provider
 * (implemented by PaymentMethodController).
 */
interface PaymentMethodCreateView {
    val accountId: String?

    val paymentMethods: List<PaymentProvider>

    val error: CreatePaymentMethodState.Error

    val exception: ConversionException

    suspend fun submitAlias(
        paymentMethods: List<PaymentProvider>,
        paymentProviderRef: String,
        accountUserId: String
    ): PaymentMethodCreationRequest

    fun showError(error: CreatePaymentMethodState.Error)

    fun updateException(exception: ConversionException)

    fun createPaymentMethodDraft(pmAlias: AliasPaymentMethod, communityId: String): PaymentMethodDraft
}
