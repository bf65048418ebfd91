/*
 * Turns a Datatrans alias payment object into one of three sealed variants, chosen by its runtime
 * subtype. A c instance becomes a CreditCardPaymentMethod and a g_2 instance an
 * ExpiryCardPaymentMethod, both carrying a masked number and expiry. Any other b becomes a
 * PlainAliasPaymentMethod with only type and alias. In every case the type goes through
 * PaymentMethodType.fromDatatransType.
 */
package com.zalririx.androidkit.sdk.domain.payment

import androidx.annotation.Keep

import ch.datatrans.payment.b
import ch.datatrans.payment.c
import ch.datatrans.payment.g_2

/**
 * The base fields are open so that each data class overrides them with its own constructor
 * properties, which puts them in the generated equals and hashCode.
 */
@Keep
sealed class AliasPaymentMethod(
    open val type: PaymentMethodType,
    open val alias: String
) {
    data class PlainAliasPaymentMethod(
        override val type: PaymentMethodType,
        override val alias: String
    ) : AliasPaymentMethod(type, alias) {
        override fun toString(): String = "Alias(type=$type, alias=$alias)"
    }

    /**
     * This has the same fields as CreditCardPaymentMethod, but because it is a separate class,
     * equal field values across the two still compare unequal.
     */
    data class ExpiryCardPaymentMethod(
        override val type: PaymentMethodType,
        override val alias: String,
        val maskedCardNumber: String,
        val expiryDateMonth: Int,
        val expiryDateYear: Int
    ) : AliasPaymentMethod(type, alias) {
        /**
         * The printed label differs from the class name, so log output for this variant reads
         * Reka.
         */
        override fun toString(): String =
            "Reka(type=$type, alias=$alias, maskedCardNumber=$maskedCardNumber, expiryDateMonth=$expiryDateMonth, expiryDateYear=$expiryDateYear)"
    }

    data class CreditCardPaymentMethod(
        override val type: PaymentMethodType,
        override val alias: String,
        val maskedCardNumber: String,
        val expiryDateMonth: Int,
        val expiryDateYear: Int
    ) : AliasPaymentMethod(type, alias) {
        override fun toString(): String =
            "CreditCard(type=$type, alias=$alias, maskedCardNumber=$maskedCardNumber, expiryDateMonth=$expiryDateMonth, expiryDateYear=$expiryDateYear)"
    }

    companion object {
        /**
         * The when checks c before g_2 and then falls back to the plain variant. An input that
         * matches neither never fails here, but its card details are dropped.
         */
        fun fromDatatransPaymentMethod(datatransAliasPaymentMethod: b): AliasPaymentMethod =
            when (datatransAliasPaymentMethod) {
                is c -> CreditCardPaymentMethod(
                    type = PaymentMethodType.fromDatatransType(datatransAliasPaymentMethod.d()),
                    alias = datatransAliasPaymentMethod.f(),
                    maskedCardNumber = datatransAliasPaymentMethod.k(),
                    expiryDateMonth = datatransAliasPaymentMethod.i(),
                    expiryDateYear = datatransAliasPaymentMethod.j()
                )

                is g_2 -> ExpiryCardPaymentMethod(
                    type = PaymentMethodType.fromDatatransType(datatransAliasPaymentMethod.d()),
                    alias = datatransAliasPaymentMethod.f(),
                    maskedCardNumber = datatransAliasPaymentMethod.k(),
                    expiryDateMonth = datatransAliasPaymentMethod.i(),
                    expiryDateYear = datatransAliasPaymentMethod.j()
                )

                else -> PlainAliasPaymentMethod(
                    type = PaymentMethodType.fromDatatransType(datatransAliasPaymentMethod.d()),
                    alias = datatransAliasPaymentMethod.f()
                )
            }
    }
}
