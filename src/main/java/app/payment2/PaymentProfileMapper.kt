package app.payment2

import com.zalririx.common.domain.model.PaymentBillingAccount
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.domain.model.PaymentProfileId
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile as SdkPaymentProfile

/**
 * Maps the SDK's payment profile to the app's. A billing account without owner info is someone
 * else's (a delegate profile), and shows no payment methods.
 */
class PaymentProfileMapper(private val methodMapper: PaymentMethodMapper2) {

    fun toPaymentProfile(profile: SdkPaymentProfile): PaymentProfile {
        val billingAccount = profile.billingAccount()
        val ownerInfo = billingAccount.ownerInfo()
        val name = profile.name().value()
        return PaymentProfile(
            id = PaymentProfileId(profile.id().value()),
            name = name,
            tags = profile.tags().map { it.value() }.toSet(),
            billingAccount = PaymentBillingAccount(
                name = name,
                isInsolvent = billingAccount.insolvent() == true,
                paymentMethods = ownerInfo?.paymentMethods().orEmpty().map(methodMapper::toPaymentMethod).toSet(),
            ),
            isDelegateProfile = ownerInfo == null,
        )
    }
}
