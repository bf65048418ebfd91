package app.payment

import app.errors2.ConversionException
import com.zalririx.common.domain.model.PaymentMethodDraft
import com.zalririx.payment.domain.model.AliasPaymentMethod
import com.zalririx.payment.domain.model.CreatePaymentMethodState

/**
 * The payment method creation's last submission, error and conversion exception, and the alias
 * submission itself (implemented by PaymentMethodController).
 */
interface PaymentMethodCreateView {
    val accountId: String?

    val paymentMethods: List<PaymentMethodDraft>

    val error: CreatePaymentMethodState.Error

    val exception: ConversionException

    suspend fun submitAlias(
        paymentMethods: List<PaymentMethodDraft>,
        paymentProviderRef: String,
        accountUserId: String
    ): Result<Unit>

    fun showError(error: CreatePaymentMethodState.Error)

    fun updateException(exception: ConversionException)

    fun createPaymentMethodDraft(pmAlias: AliasPaymentMethod, communityId: String): PaymentMethodDraft
}
