/*
 * Converts a saved Datatrans payment method into the app's own model. fromDatatrans first maps the
 * Datatrans type to the app's PaymentMethodType and returns null for any type it does not map. A
 * SavedCard then becomes CreditCard only when its masked number is non-empty and both expiry parts
 * are present, and becomes null otherwise. Any other saved method becomes Alias. Both results from
 * fromDatatrans carry PaymentProviderType.DATATRANS.
 */
package com.zalririx.payment.domain.model

import androidx.annotation.Keep
import ch.datatrans.payment.paymentmethods.PaymentMethodType.AMERICAN_EXPRESS
import ch.datatrans.payment.paymentmethods.PaymentMethodType.EASYPAY
import ch.datatrans.payment.paymentmethods.PaymentMethodType.MASTER_CARD
import ch.datatrans.payment.paymentmethods.PaymentMethodType.PAY_PAL
import ch.datatrans.payment.paymentmethods.PaymentMethodType.POST_FINANCE_CARD
import ch.datatrans.payment.paymentmethods.PaymentMethodType.REKA
import ch.datatrans.payment.paymentmethods.PaymentMethodType.SEPA
import ch.datatrans.payment.paymentmethods.PaymentMethodType.TWINT
import ch.datatrans.payment.paymentmethods.PaymentMethodType.VISA
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import com.zalririx.common.sdk.domain.model.payment.PaymentMethodType

@Keep
sealed class AliasPaymentMethod(
    open val type: PaymentMethodType,
    open val alias: String,
    open val paymentProviderType: PaymentProviderType,
) {
    /**
     * A saved card that has display data; it is built only when that data passes the checks in
     * fromDatatrans.
     */
    data class CreditCard(
        override val type: PaymentMethodType,
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        val maskedCardNumber: String,
        val expiryDateMonth: Int,
        val expiryDateYear: Int,
    ) : AliasPaymentMethod(type, alias, paymentProviderType)

    /**
     * A saved method identified only by type, alias and provider, with no card details.
     */
    data class Alias(
        override val type: PaymentMethodType,
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : AliasPaymentMethod(type, alias, paymentProviderType)

    companion object {
        /**
         * Nine Datatrans types are mapped, some of them to differently named app constants such as
         * EASYPAY to EASY_PAY and SEPA to SEPA_LASTSCHRIFT; every other type yields null.
         */
        private fun toPaymentMethodType(datatransPaymentMethodType: ch.datatrans.payment.paymentmethods.PaymentMethodType): PaymentMethodType? {
            return when (datatransPaymentMethodType) {
                VISA -> PaymentMethodType.VISA
                MASTER_CARD -> PaymentMethodType.MASTER_CARD
                EASYPAY -> PaymentMethodType.EASY_PAY
                POST_FINANCE_CARD -> PaymentMethodType.POST_FINANCE
                AMERICAN_EXPRESS -> PaymentMethodType.AMEX
                PAY_PAL -> PaymentMethodType.PAYPAL
                TWINT -> PaymentMethodType.TWINT
                REKA -> PaymentMethodType.REKA
                SEPA -> PaymentMethodType.SEPA_LASTSCHRIFT
                else -> null
            }
        }

        /**
         * Returns null when the type is unsupported or when a saved card lacks display data, so
         * callers must handle null.
         */
        fun fromDatatrans(datatransAliasPaymentMethod: SavedPaymentMethod): AliasPaymentMethod? {
            // The type is checked before the subtype, so an unsupported card type returns null
            // even if its card data is complete.
            val type = toPaymentMethodType(datatransAliasPaymentMethod.type) ?: return null
            return when (datatransAliasPaymentMethod) {
                is SavedCard -> datatransAliasPaymentMethod.let { card ->
                    val maskedCardNumber = card.maskedCardNumber
                    // cardExpiryDate can be null, and then both month and year are null.
                    val expiryMonth = card.cardExpiryDate?.month
                    val expiryYear = card.cardExpiryDate?.year
                    // For example, a VISA SavedCard with masked number "" or with no expiry date
                    // gives null here; it does not fall back to Alias.
                    if (maskedCardNumber != null && maskedCardNumber.isNotEmpty() && expiryMonth != null && expiryYear != null) {
                        CreditCard(
                            type,
                            datatransAliasPaymentMethod.alias,
                            PaymentProviderType.DATATRANS,
                            maskedCardNumber,
                            expiryMonth,
                            expiryYear
                        )
                    } else {
                        null
                    }
                }
                else -> Alias(type, datatransAliasPaymentMethod.alias, PaymentProviderType.DATATRANS)
            }
        }
    }
}
