/*
 * Lists the payment method types known here and maps two outside enums onto them. Entries of the
 * SDK's user payment method type map one for one. Constants of y map through a fixed table, and
 * every constant not in the table falls back to UNKNOWN.
 */
package com.zalririx.androidkit.sdk.domain.payment

import androidx.annotation.Keep

import ch.datatrans.payment.y
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType as UserPaymentMethodType

@Keep
enum class PaymentMethodType {
    VISA,
    MASTER_CARD,
    EASY_PAY,
    POST_FINANCE,
    AMEX,
    BYJUNO,
    PAYPAL,
    TWINT,
    REKA,
    SEPA_LASTSCHRIFT,
    /**
     * UNKNOWN is the target of the SDK's own UNKNOWN and of every unmatched y constant.
     */
    UNKNOWN;

    companion object {

        /**
         * This when has no else branch and must be exhaustive, so a new SDK entry stops
         * compilation until it gets its own branch.
         */
        fun fromSdkType(
            sdkPaymentMethodType: UserPaymentMethodType
        ): PaymentMethodType = when (sdkPaymentMethodType) {
            UserPaymentMethodType.VISA -> VISA
            UserPaymentMethodType.MASTER_CARD -> MASTER_CARD
            UserPaymentMethodType.EASY_PAY -> EASY_PAY
            UserPaymentMethodType.POST_FINANCE -> POST_FINANCE
            UserPaymentMethodType.AMEX -> AMEX
            UserPaymentMethodType.BYJUNO -> BYJUNO
            UserPaymentMethodType.PAYPAL -> PAYPAL
            UserPaymentMethodType.TWINT -> TWINT
            UserPaymentMethodType.REKA -> REKA
            UserPaymentMethodType.SEPA_LASTSCHRIFT -> SEPA_LASTSCHRIFT
            UserPaymentMethodType.UNKNOWN -> UNKNOWN
        }

        /**
         * Because of the else branch, this mapping never fails: any y constant not listed becomes
         * UNKNOWN.
         */
        fun fromDatatransType(
            datatransPaymentMethodType: y
        ): PaymentMethodType = when (datatransPaymentMethodType) {
            y.o -> VISA
            y.p -> MASTER_CARD
            y.A -> EASY_PAY
            y.y -> POST_FINANCE
            y.r -> AMEX
            y.F -> BYJUNO
            y.z -> PAYPAL
            y.E -> TWINT
            y.D -> REKA
            y.B -> SEPA_LASTSCHRIFT
            else -> UNKNOWN
        }
    }
}
