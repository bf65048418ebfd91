package app.payment2

import com.zalririx.common.domain.model.PaymentMethodStatus
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.sdk.api.domains.user.payment.AmericanExpressPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.ApplePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.BancontactPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.ByjunoPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.ChinaUnionPayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.DankortPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.EasyPayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.GooglePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.JcbPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.KlarnaPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.MasterCardPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.MobilePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PayPalPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PostFinancePaymentMethod
import com.zalririx.sdk.api.domains.user.payment.RekaPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.SepaLastschriftPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.TwintPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.VisaPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus as SdkPaymentMethodStatus

abstract class PaymentMethodMapper {

    /**
     * This when expression has no else, so it compiles only if PaymentMethod is sealed and every
     * subclass is listed. A new SDK payment class therefore breaks compilation here instead of
     * failing at runtime. Each branch tests a distinct class, and the first branch that matches
     * decides the result.
     */
    fun toDomainType(sdkMethod: PaymentMethod): PaymentMethodType = when (sdkMethod) {
        is ByjunoPaymentMethod -> PaymentMethodType.BYJUNO
        is EasyPayPaymentMethod -> PaymentMethodType.EASY_PAY
        is KlarnaPaymentMethod -> PaymentMethodType.KLARNA_PAY_NOW
        is PayPalPaymentMethod -> PaymentMethodType.PAYPAL
        is AmericanExpressPaymentMethod -> PaymentMethodType.AMEX
        is BancontactPaymentMethod -> PaymentMethodType.BANCONTACT
        is MasterCardPaymentMethod -> PaymentMethodType.MASTER_CARD
        is RekaPaymentMethod -> PaymentMethodType.REKA
        is VisaPaymentMethod -> PaymentMethodType.VISA
        is PostFinancePaymentMethod -> PaymentMethodType.POST_FINANCE
        is SepaLastschriftPaymentMethod -> PaymentMethodType.SEPA_LASTSCHRIFT
        is TwintPaymentMethod -> PaymentMethodType.TWINT
        is ApplePayPaymentMethod -> PaymentMethodType.APPLE_PAY
        is GooglePayPaymentMethod -> PaymentMethodType.GOOGLE_PAY
        is MobilePayPaymentMethod -> PaymentMethodType.MOBILE_PAY
        is ChinaUnionPayPaymentMethod -> PaymentMethodType.CHINA_UNION_PAY
        is DankortPaymentMethod -> PaymentMethodType.DANKORT
        is JcbPaymentMethod -> PaymentMethodType.JCB
    }

    /**
     * Each SDK status has a domain counterpart with the same name. Because the when is exhaustive
     * with no else, a new SDK status must be added here before this compiles.
     */
    fun toDomainStatus(sdkStatus: SdkPaymentMethodStatus): PaymentMethodStatus = when (sdkStatus) {
        SdkPaymentMethodStatus.PENDING -> PaymentMethodStatus.PENDING
        SdkPaymentMethodStatus.AUTHORIZED -> PaymentMethodStatus.AUTHORIZED
        SdkPaymentMethodStatus.REFUSED -> PaymentMethodStatus.REFUSED
    }
}
