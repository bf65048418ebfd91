/*
 * Converts saved payment methods from the Adyen and Datatrans SDKs into one sealed type with three
 * variants. EmptyAlias carries no alias, GenericAlias carries an alias, and CreditCardAlias adds
 * the masked number and expiry. fromAdyen always yields EmptyAlias. fromDatatrans maps the SDK
 * type through mapType and returns null when the type is unmapped or the card data is incomplete.
 * Each variant compares by value, and a variant never equals another variant.
 */
package com.zalririx.payment.domain

import adyen.AdyenAliasPaymentMethod

import androidx.annotation.Keep

import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod

import com.zalririx.common.sdk.domain.model.payment.PaymentMethodType

/**
 * Payment method identified by its alias.
 */
@Keep
sealed class AliasPaymentMethod private constructor(
    open val type: PaymentMethodType,
    open val alias: String,
    open val paymentProviderType: PaymentProviderType
) {
    companion object {
        /**
         * Only the type carries over. The result's alias is always the empty string, and its
         * provider is ADYEN.
         */
        fun fromAdyen(adyenAliasPaymentMethod: AdyenAliasPaymentMethod): AliasPaymentMethod {
            return EmptyAlias(
                type = adyenAliasPaymentMethod.type,
                paymentProviderType = PaymentProviderType.ADYEN
            )
        }

        fun fromDatatrans(datatransAliasPaymentMethod: SavedPaymentMethod): AliasPaymentMethod? {
            // The type is checked before the subtype, so a SavedCard with an unmapped type returns
            // null even when its card data is complete.
            val type = mapType(datatransAliasPaymentMethod.type) ?: return null

            // A SavedCard becomes a CreditCardAlias. Every other SavedPaymentMethod becomes a
            // GenericAlias holding only type and alias.
            return when (datatransAliasPaymentMethod) {
                is SavedCard -> {
                    val maskedCardNumber = datatransAliasPaymentMethod.maskedCardNumber
                    // cardExpiryDate may be null, so month and year are read through safe calls,
                    // and both become null together.
                    val expiryDateMonth = datatransAliasPaymentMethod.cardExpiryDate?.month
                    val expiryDateYear = datatransAliasPaymentMethod.cardExpiryDate?.year

                    // Any missing piece drops the card. An empty masked number or a missing expiry
                    // date gives null rather than a partial CreditCardAlias.
                    return if (maskedCardNumber.isNullOrEmpty() || expiryDateMonth == null || expiryDateYear == null) {
                        null
                    } else {
                        CreditCardAlias(
                            type = type,
                            alias = datatransAliasPaymentMethod.alias,
                            paymentProviderType = PaymentProviderType.DATATRANS,
                            maskedCardNumber = maskedCardNumber,
                            expiryDateMonth = expiryDateMonth,
                            expiryDateYear = expiryDateYear
                        )
                    }
                }

                else -> GenericAlias(
                    type = type,
                    alias = datatransAliasPaymentMethod.alias,
                    paymentProviderType = PaymentProviderType.DATATRANS
                )
            }
        }

        /**
         * Ten SDK types have a counterpart, some under a new name, such as AMERICAN_EXPRESS to
         * AMEX and SEPA to SEPA_LASTSCHRIFT. Every other value gives null, which makes
         * fromDatatrans return null.
         */
        private fun mapType(type: ch.datatrans.payment.paymentmethods.PaymentMethodType): PaymentMethodType? {
            return when (type) {
                ch.datatrans.payment.paymentmethods.PaymentMethodType.VISA -> PaymentMethodType.VISA
                ch.datatrans.payment.paymentmethods.PaymentMethodType.MASTER_CARD -> PaymentMethodType.MASTER_CARD
                ch.datatrans.payment.paymentmethods.PaymentMethodType.EASYPAY -> PaymentMethodType.EASY_PAY
                ch.datatrans.payment.paymentmethods.PaymentMethodType.POST_FINANCE_CARD -> PaymentMethodType.POST_FINANCE
                ch.datatrans.payment.paymentmethods.PaymentMethodType.AMERICAN_EXPRESS -> PaymentMethodType.AMEX
                ch.datatrans.payment.paymentmethods.PaymentMethodType.BYJUNO -> PaymentMethodType.BYJUNO
                ch.datatrans.payment.paymentmethods.PaymentMethodType.PAY_PAL -> PaymentMethodType.PAYPAL
                ch.datatrans.payment.paymentmethods.PaymentMethodType.TWINT -> PaymentMethodType.TWINT
                ch.datatrans.payment.paymentmethods.PaymentMethodType.REKA -> PaymentMethodType.REKA
                ch.datatrans.payment.paymentmethods.PaymentMethodType.SEPA -> PaymentMethodType.SEPA_LASTSCHRIFT
                else -> null
            }
        }
    }

    /**
     * As a data class with only type and provider in its constructor, its equals, hashCode and
     * copy use just those two fields. The alias passed to the base class is fixed to "".
     */
    data class EmptyAlias(
        override val type: PaymentMethodType,
        override val paymentProviderType: PaymentProviderType
    ) : AliasPaymentMethod(type = type, alias = "", paymentProviderType = paymentProviderType) {

        /**
         * Overridden so the name reads Empty and the alias is left out.
         */
        override fun toString(): String {
            return "Empty(type=$type, paymentProviderType=$paymentProviderType)"
        }
    }

    /**
     * This is not a data class, so equality and hashing are written out below over its three
     * fields.
     */
    class GenericAlias(
        override val type: PaymentMethodType,
        override val alias: String,
        override val paymentProviderType: PaymentProviderType
    ) : AliasPaymentMethod(type = type, alias = alias, paymentProviderType = paymentProviderType) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The check requires another GenericAlias, so a CreditCardAlias with the same type,
            // alias and provider never equals this one.
            if (other !is GenericAlias) return false

            if (type != other.type) return false
            if (alias != other.alias) return false
            if (paymentProviderType != other.paymentProviderType) return false

            return true
        }

        /**
         * Combines the same three fields as equals, using the multiply-by-31 step, so equal
         * aliases hash alike.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + alias.hashCode()
            result = 31 * result + paymentProviderType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Alias(type=$type, alias=$alias, paymentProviderType=$paymentProviderType)"
        }
    }

    /**
     * Card details are private constructor properties, exposed through getter functions.
     * fromDatatrans builds it only with a non-empty masked number and both expiry parts.
     */
    class CreditCardAlias(
        override val type: PaymentMethodType,
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        private val maskedCardNumber: String,
        private val expiryDateMonth: Int,
        private val expiryDateYear: Int,
    ) : AliasPaymentMethod(type = type, alias = alias, paymentProviderType = paymentProviderType) {

        fun getExpiryDateMonth(): Int = expiryDateMonth

        fun getExpiryDateYear(): Int = expiryDateYear

        fun getMaskedCardNumber(): String = maskedCardNumber

        /**
         * Compares all six fields, including the card details, and rejects the other variants.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreditCardAlias) return false

            if (type != other.type) return false
            if (alias != other.alias) return false
            if (paymentProviderType != other.paymentProviderType) return false
            if (maskedCardNumber != other.maskedCardNumber) return false
            if (expiryDateMonth != other.expiryDateMonth) return false
            if (expiryDateYear != other.expiryDateYear) return false

            return true
        }

        /**
         * Hashes the same six fields, in the same order that equals checks them.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + alias.hashCode()
            result = 31 * result + paymentProviderType.hashCode()
            result = 31 * result + maskedCardNumber.hashCode()
            result = 31 * result + expiryDateMonth.hashCode()
            result = 31 * result + expiryDateYear.hashCode()
            return result
        }

        override fun toString(): String {
            return "CreditCard(type=$type, alias=$alias, paymentProviderType=$paymentProviderType, " +
                    "maskedCardNumber=$maskedCardNumber, expiryDateMonth=$expiryDateMonth, " +
                    "expiryDateYear=$expiryDateYear)"
        }
    }
}
