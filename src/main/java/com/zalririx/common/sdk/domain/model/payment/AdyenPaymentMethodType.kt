package com.zalririx.common.sdk.domain.model.payment

import com.google.gson.annotations.SerializedName
import com.zalririx.common.domain.model.PaymentMethodType as DomainPaymentMethodType

/**
 * The payment method types as Adyen groups them: card schemes (VISA, MASTER_CARD) are one SCHEME.
 * Each goes out under Adyen's name of the type.
 */
enum class AdyenPaymentMethodType {
    @SerializedName("scheme") SCHEME,
    @SerializedName("bcmc") BANCONTACT,
    @SerializedName("paypal") PAYPAL,
    @SerializedName("twint") TWINT,
    @SerializedName("klarna_paynow") KLARNA_PAY_NOW,
    @SerializedName("applepay") APPLE_PAY,
    @SerializedName("googlepay") GOOGLE_PAY;

    companion object {
        /**
         * The Adyen type of a payment method type, or null for one that Adyen does not offer.
         */
        fun fromPaymentMethodType(type: DomainPaymentMethodType): AdyenPaymentMethodType? =
            when (type) {
                DomainPaymentMethodType.VISA, DomainPaymentMethodType.MASTER_CARD -> SCHEME
                DomainPaymentMethodType.BANCONTACT -> BANCONTACT
                DomainPaymentMethodType.PAYPAL -> PAYPAL
                DomainPaymentMethodType.TWINT -> TWINT
                DomainPaymentMethodType.KLARNA_PAY_NOW -> KLARNA_PAY_NOW
                DomainPaymentMethodType.APPLE_PAY -> APPLE_PAY
                DomainPaymentMethodType.GOOGLE_PAY -> GOOGLE_PAY
                else -> null
            }
    }
}
