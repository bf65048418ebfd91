/*
 * Wraps a payment profile with two flags and gives it value semantics: equality, hash and text all
 * cover the same three properties, so instances with equal fields compare equal and hash alike.
 */
package com.zalririx.androidkit.payment.profiles.model

import com.zalririx.common.domain.model.PaymentProfile

class ActivePaymentProfile(
    val paymentProfile: PaymentProfile,
    val isActive: Boolean,
    val isAnyPaymentProfileValid: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActivePaymentProfile) {
            return false
        }

        if (this.paymentProfile != other.paymentProfile) {
            return false
        }
        if (this.isActive != other.isActive) {
            return false
        }
        return this.isAnyPaymentProfileValid == other.isAnyPaymentProfileValid
    }

    /**
     * Combines as 31 * (31 * profile hash + isActive hash) + isAnyPaymentProfileValid hash; on the
     * JVM a Boolean hashes to 1231 when true and 1237 when false.
     */
    override fun hashCode(): Int {
        return 31 * (
                31 * (
                        paymentProfile.hashCode()
                    ) + isActive.hashCode()
                ) + isAnyPaymentProfileValid.hashCode()
    }

    override fun toString(): String = "ActivePaymentProfile(" +
            "paymentProfile=${paymentProfile}, " +
            "isActive=${isActive}, " +
            "isAnyPaymentProfileValid=${isAnyPaymentProfileValid})"
}
