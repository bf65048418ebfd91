/*
 * Enumerates the payment method kinds a provider lists, serialized by kotlinx.serialization under
 * the camel-case wire names in each SerialName rather than the constant names. No fallback is
 * declared, so a name outside this list fails to decode.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kinds of payment method a provider accepts; serial names as in [PaymentMethodDraft].
 */
@Serializable
enum class PaymentMethodType {
    @SerialName("visa") VISA,
    @SerialName("masterCard") MASTER_CARD,
    @SerialName("easyPay") EASY_PAY,
    @SerialName("postFinance") POST_FINANCE,
    @SerialName("amex") AMEX,
    /**
     * The wire name bcmc differs from the constant name BANCONTACT, so the constant can be renamed
     * freely as long as its SerialName stays.
     */
    @SerialName("bcmc") BANCONTACT,
    @SerialName("byjuno") BYJUNO,
    @SerialName("payPal") PAYPAL,
    @SerialName("twint") TWINT,
    @SerialName("reka") REKA,
    @SerialName("sepaLastschrift") SEPA_LASTSCHRIFT,
    @SerialName("klarnaPayNow") KLARNA_PAY_NOW,
    @SerialName("applePay") APPLE_PAY,
    @SerialName("googlePay") GOOGLE_PAY,
    @SerialName("mobilePay") MOBILE_PAY,
    @SerialName("dankort") DANKORT,
    @SerialName("chinaUnionPay") CHINA_UNION_PAY,
    @SerialName("jcb") JCB,
}
