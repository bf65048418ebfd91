/*
 * Converts payment methods between the SDK's and the app's models in both directions.
 * toPaymentMethod reads a stored SDK method into the app's model, and toSdkDraft picks the SDK
 * draft subclass that matches the app draft's type. Provider types cross between the two enums by
 * constant name. Card drafts take their expiry and masked number through expiryOf and cardOf,
 * which throw before any draft is built when either is missing.
 */
package app.payment2

import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.PaymentMethodDraft
import com.zalririx.common.domain.model.PaymentMethodId
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry as SdkPaymentMethodExpiry
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod as SdkPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft as SdkPaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType as SdkPaymentProviderType

/**
 * Maps the SDK's payment methods to the app's and the app's drafts to the SDK's. The SDK's
 * methods carry no card number or expiry, so those stay null.
 */
class PaymentMethodMapper2 : PaymentMethodMapper() {

    fun toPaymentMethod(sdkMethod: SdkPaymentMethod): PaymentMethod = PaymentMethod(
        id = PaymentMethodId(sdkMethod.id.value()),
        type = toDomainType(sdkMethod),
        displayName = sdkMethod.displayName,
        createdAt = Timestamp(sdkMethod.createdAt.toEpochMilli()),
        paymentMethodStatus = toDomainStatus(sdkMethod.status),
        maskedCreditCard = null,
        expiry = null,
        paymentProviderType = PaymentProviderType.valueOf(sdkMethod.paymentProviderType.name),
        payPalCommunityId = null,
    )

    /**
     * Card drafts need their masked number and expiry; a card draft without them throws
     * IllegalArgumentException.
     */
    fun toSdkDraft(draft: PaymentMethodDraft): SdkPaymentMethodDraft {
        val alias = draft.alias
        // This lookup runs before the type is examined, so a provider name without an SDK constant
        // throws IllegalArgumentException for every draft type, card or not.
        val provider = SdkPaymentProviderType.valueOf(draft.providerType.name)
        // The when has no else branch and is used as an expression, so it must cover every
        // PaymentMethodType; a new app type stops compilation until it gets its SDK draft here.
        return when (draft.type) {
            PaymentMethodType.APPLE_PAY -> SdkPaymentMethodDraft.ApplePay(alias, provider)
            PaymentMethodType.GOOGLE_PAY -> SdkPaymentMethodDraft.GooglePay(alias, provider)
            PaymentMethodType.PAYPAL ->
                SdkPaymentMethodDraft.PayPal(alias, provider, draft.payPalCommunityId?.let { CommunityId.create(it) })
            PaymentMethodType.SEPA_LASTSCHRIFT -> SdkPaymentMethodDraft.SepaLastschrift(alias, provider)
            PaymentMethodType.KLARNA_PAY_NOW -> SdkPaymentMethodDraft.Klarna(alias, provider)
            PaymentMethodType.BYJUNO -> SdkPaymentMethodDraft.Byjuno(alias, provider)
            PaymentMethodType.TWINT -> SdkPaymentMethodDraft.Twint(alias, provider)
            PaymentMethodType.MOBILE_PAY -> SdkPaymentMethodDraft.MobilePay(alias, provider)
            PaymentMethodType.EASY_PAY -> SdkPaymentMethodDraft.EasyPay(alias, provider)
            PaymentMethodType.POST_FINANCE -> SdkPaymentMethodDraft.PostFinance(alias, provider)
            // For card types, expiryOf is evaluated before cardOf, so a draft missing both reports
            // the missing expiry.
            PaymentMethodType.VISA -> SdkPaymentMethodDraft.Visa(alias, provider, expiryOf(draft), cardOf(draft))
            PaymentMethodType.MASTER_CARD -> SdkPaymentMethodDraft.MasterCard(alias, provider, expiryOf(draft), cardOf(draft))
            PaymentMethodType.AMEX -> SdkPaymentMethodDraft.AmericanExpress(alias, provider, expiryOf(draft), cardOf(draft))
            PaymentMethodType.DANKORT -> SdkPaymentMethodDraft.Dankort(alias, provider, expiryOf(draft), cardOf(draft))
            PaymentMethodType.JCB -> SdkPaymentMethodDraft.Jcb(alias, provider, expiryOf(draft), cardOf(draft))
            PaymentMethodType.BANCONTACT -> SdkPaymentMethodDraft.Bancontact(alias, provider, expiryOf(draft), cardOf(draft))
            PaymentMethodType.CHINA_UNION_PAY ->
                SdkPaymentMethodDraft.ChinaUnionPay(alias, provider, expiryOf(draft), cardOf(draft))
            PaymentMethodType.REKA -> SdkPaymentMethodDraft.Reka(alias, provider, expiryOf(draft), cardOf(draft))
        }
    }

    private fun expiryOf(draft: PaymentMethodDraft): SdkPaymentMethodExpiry {
        // The month and year are read once here and copied into an anonymous implementation of the
        // SDK's expiry interface.
        val expiry = requireNotNull(draft.expiry) { "A ${draft.type} draft needs its expiry" }
        return object : SdkPaymentMethodExpiry {
            override val month: Int = expiry.month
            override val year: Int = expiry.year
        }
    }

    private fun cardOf(draft: PaymentMethodDraft): String =
        requireNotNull(draft.maskedCreditCard) { "A ${draft.type} draft needs its masked card number" }
}
