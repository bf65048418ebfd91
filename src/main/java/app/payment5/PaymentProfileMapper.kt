/*
 * Converts payment profiles between the UI and domain models. For the UI model it flattens the
 * billing account into name, insolvency and method fields, and for the domain model it rebuilds
 * the account from them. Each payment method goes through this class's own PaymentMethodMapper.
 */
package app.payment5

import com.zalririx.androidkit.payment.method.model.PaymentProfileUiModel
import com.zalririx.common.domain.model.PaymentBillingAccount
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.domain.model.PaymentProfileId

class PaymentProfileMapper {

    /**
     * PaymentMethodMapper holds no state, so this one instance serves every call.
     */
    private val paymentMethodMapper = PaymentMethodMapper()

    fun toDomain(model: PaymentProfileUiModel) = PaymentProfile(
        id = PaymentProfileId(model.id),
        name = model.name,
        tags = model.tags,
        billingAccount = PaymentBillingAccount(
            name = model.billingAccountName,
            isInsolvent = model.isInsolvent,
            paymentMethods = model.paymentMethods.map { paymentMethodMapper.toDomain(it) }.toSet(),
        ),
        isDelegateProfile = model.isDelegate,
    )

    fun toUiModel(model: PaymentProfile) = PaymentProfileUiModel(
        id = model.id.value,
        name = model.name,
        tags = model.tags,
        isDelegate = model.isDelegateProfile,
        billingAccountName = model.billingAccount.name,
        isInsolvent = model.billingAccount.isInsolvent,
        paymentMethods = model.billingAccount.paymentMethods.map { paymentMethodMapper.toUiModel(it) }
            .toSet(),
    )
}
