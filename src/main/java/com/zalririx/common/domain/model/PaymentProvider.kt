/*
 * Models payment providers as a sealed set of variants, each carrying a currency and an ordered
 * list of payment method types. DataTrans and MobilePay are data classes with generated value
 * equality. Adyen and EvdedorPlus are plain classes that write out equals, hashCode and toString
 * by hand over all four of their constructor properties. As a result, every variant compares by
 * value and can act as a set member or map key.
 */
package com.zalririx.common.domain.model

/**
 * Being sealed, a when over PaymentProvider can cover all four variants without an else branch.
 */
sealed interface PaymentProvider {
    val currency: CurrencyId
    val paymentMethodTypes: List<PaymentMethodType>

    class Adyen(
        val merchantId: MerchantId,
        override val currency: CurrencyId,
        override val paymentMethodTypes: List<PaymentMethodType>,
        val countryCode: String
    ) : PaymentProvider {
        // Checks reference identity first, then rejects anything that is not an Adyen, then
        // compares fields one by one; list equality is element-wise and order-sensitive, so [A, B]
        // and [B, A] differ.
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Adyen) {
                return false
            }

            if (this.merchantId != other.merchantId) {
                return false
            }

            if (this.currency != other.currency) {
                return false
            }

            if (this.paymentMethodTypes != other.paymentMethodTypes) {
                return false
            }

            if (this.countryCode != other.countryCode) {
                return false
            }

            return true
        }

        // Mixes the same four fields that equals compares, multiplying by 31 at each step, so
        // equal instances always hash alike; Int overflow simply wraps.
        override fun hashCode(): Int {
            var result = merchantId.hashCode()
            result = 31 * result + currency.hashCode()
            result = 31 * result + paymentMethodTypes.hashCode()
            result = 31 * result + countryCode.hashCode()
            return result
        }

        override fun toString(): String {
            val merchantIdString = merchantId.toString()
            val currencyString = currency.toString()
            val paymentMethodTypesList = paymentMethodTypes
            val country = countryCode
            return "Adyen(merchantId=$merchantIdString, currency=$currencyString, paymentMethodTypes=$paymentMethodTypesList, countryCode=$country)"
        }
    }

    /**
     * Generated equality includes checkInPaymentMethodTypes, so a null list and an empty list make
     * two unequal providers.
     */
    data class DataTrans(
        val merchantId: MerchantId,
        override val currency: CurrencyId,
        override val paymentMethodTypes: List<PaymentMethodType>,
        val checkInPaymentMethodTypes: List<PaymentMethodType>?
    ) : PaymentProvider

    /**
     * countryCode is private, yet as a constructor property it still takes part in the generated
     * equals, hashCode and toString.
     */
    data class MobilePay(
        override val currency: CurrencyId,
        override val paymentMethodTypes: List<PaymentMethodType>,
        private val countryCode: String
    ) : PaymentProvider

    class EvdedorPlus(
        private val merchantId: MerchantId,
        override val currency: CurrencyId,
        override val paymentMethodTypes: List<PaymentMethodType>,
        private val countryCode: String
    ) : PaymentProvider {
        /**
         * Reads the other instance's private merchantId and countryCode, which Kotlin allows
         * inside the same class, and compares the same fields in the same order as Adyen.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is EvdedorPlus) {
                return false
            }

            if (this.merchantId != other.merchantId) {
                return false
            }

            if (this.currency != other.currency) {
                return false
            }

            if (this.paymentMethodTypes != other.paymentMethodTypes) {
                return false
            }

            if (this.countryCode != other.countryCode) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = merchantId.hashCode()
            result = 31 * result + currency.hashCode()
            result = 31 * result + paymentMethodTypes.hashCode()
            result = 31 * result + countryCode.hashCode()
            return result
        }

        override fun toString(): String {
            val idString = merchantId.toString()
            val currencyString = currency.toString()
            val methods = paymentMethodTypes
            return "EvdedorPlus(merchantId=$idString, currency=$currencyString, paymentMethodTypes=$methods, countryCode=$countryCode)"
        }
    }
}
