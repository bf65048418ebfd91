/*
 * Models each kind of payment method a user can add as a closed set of serializable data classes
 * under one sealed interface. Every variant carries an alias and a PaymentProviderType. The card
 * variants also implement ExpiringPaymentMethodDraft with an expiry and a masked card number, and
 * PayPal adds an optional community id. Each variant's @SerialName is the name
 * kotlinx.serialization uses to tell the variants apart in polymorphic form. The @Contextual
 * fields need serializers supplied at runtime through the serializers module.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, its direct implementations are known to the compiler, so a when over a draft can
 * be exhaustive without an else branch, and adding a variant makes every such when handle it.
 */
sealed interface PaymentMethodDraft {
    /**
     * Declared here so callers can read the alias and provider type without first checking which
     * variant they hold.
     */
    val alias: String
    val paymentProviderType: PaymentProviderType

    @Serializable
    @SerialName("applePay")
    data class ApplePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("googlePay")
    data class GooglePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("payPal")
    data class PayPal(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual val paypalCommunityId: CommunityId?
    ) : PaymentMethodDraft

    /**
     * Like ApplePay and GooglePay, each variant from here through PostFinance has only the two
     * shared fields and differs only by type and serial name.
     */
    @Serializable
    @SerialName("sepaLastschrift")
    data class SepaLastschrift(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("klarnaPayNow")
    data class Klarna(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("byjuno")
    data class Byjuno(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("twint")
    data class Twint(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("mobilePay")
    data class MobilePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("easyPay")
    data class EasyPay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("postFinance")
    data class PostFinance(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    /**
     * The override keyword shows that expiry and maskedCreditCard come from
     * ExpiringPaymentMethodDraft. A check against that interface therefore picks out all eight
     * card variants, Visa through Reka, which share this exact shape.
     */
    @Serializable
    @SerialName("visa")
    data class Visa(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    @Serializable
    @SerialName("masterCard")
    data class MasterCard(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    /**
     * The class name and serial name differ here ("amex"), so renaming the class must leave the
     * string untouched. The same holds for Bancontact and "bcmc".
     */
    @Serializable
    @SerialName("amex")
    data class AmericanExpress(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    @Serializable
    @SerialName("dankort")
    data class Dankort(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    @Serializable
    @SerialName("jcb")
    data class Jcb(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    @Serializable
    @SerialName("bcmc")
    data class Bancontact(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    @Serializable
    @SerialName("chinaUnionPay")
    data class ChinaUnionPay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    /**
     * Reka follows the card shape, so building one needs an expiry and a masked number like the
     * other card variants.
     */
    @Serializable
    @SerialName("reka")
    data class Reka(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft
}
