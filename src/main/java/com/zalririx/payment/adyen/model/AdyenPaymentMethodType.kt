/*
 * Lists payment method types under the serial names Adyen uses, and maps the app's own
 * PaymentMethodType onto them.
 */
package com.zalririx.payment.adyen.model

import com.zalririx.common.domain.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment method types per Adyen definition
 */
@Serializable
enum class AdyenPaymentMethodType {
    @SerialName("scheme")
    SCHEME,

    @SerialName("applepay")
    APPLE_PAY,

    @SerialName("bcmc")
    BANCONTACT,

    @SerialName("googlepay")
    GOOGLE_PAY,

    @SerialName("klarna_paynow")
    KLARNA_PAY_NOW,

    @SerialName("paypal")
    PAYPAL,

    @SerialName("twint")
    TWINT;

    companion object {
        /**
         * Mastercard, Visa and Amex all collapse to SCHEME, so the mapping cannot be reversed;
         * every other app type returns null, meaning it has no Adyen equivalent here.
         */
        fun fromPaymentMethodType(type: PaymentMethodType): AdyenPaymentMethodType? =
            when(type) {
                PaymentMethodType.MASTER_CARD, PaymentMethodType.VISA, PaymentMethodType.AMEX -> SCHEME
                PaymentMethodType.BANCONTACT -> BANCONTACT
                PaymentMethodType.PAYPAL -> PAYPAL
                PaymentMethodType.TWINT -> TWINT
                PaymentMethodType.KLARNA_PAY_NOW -> KLARNA_PAY_NOW
                PaymentMethodType.APPLE_PAY -> APPLE_PAY
                PaymentMethodType.GOOGLE_PAY -> GOOGLE_PAY
                else -> null
            }
    }
}
