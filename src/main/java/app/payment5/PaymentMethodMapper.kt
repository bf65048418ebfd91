/*
 * Converts payment methods between the domain and UI models field by field. It wraps and unwraps
 * the ID and timestamp values, and splits the expiry into month and year or joins them back
 * together.
 */
package app.payment5

import com.zalririx.androidkit.payment.method.model.PaymentMethodUiModel
import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.PaymentMethodExpiry
import com.zalririx.common.domain.model.PaymentMethodId
import com.zalririx.common.domain.model.Timestamp

class PaymentMethodMapper {

    fun toDomain(model: PaymentMethodUiModel) =
        PaymentMethod(
            id = PaymentMethodId(model.id),
            type = model.type,
            displayName = model.displayName,
            createdAt = Timestamp(model.createdAt),
            paymentMethodStatus = model.paymentMethodStatus,
            maskedCreditCard = model.maskedCreditCard,
            expiry =
            model.expiryMonth?.let {
                model.expiryYear?.let { expiryYear ->
                    PaymentMethodExpiry(
                        month = it,
                        year = expiryYear,
                    )
                }
            },
            paymentProviderType = model.paymentProviderType,
            payPalCommunityId = model.payPalCommunityId,
        )

    fun toUiModel(model: PaymentMethod) =
        PaymentMethodUiModel(
            id = model.id.value,
            type = model.type,
            displayName = model.displayName,
            createdAt = model.createdAt.value,
            paymentMethodStatus = model.paymentMethodStatus,
            maskedCreditCard = model.maskedCreditCard,
            expiryMonth = model.expiry?.month,
            expiryYear = model.expiry?.year,
            paymentProviderType = model.paymentProviderType,
            payPalCommunityId = model.payPalCommunityId,
        )
}
