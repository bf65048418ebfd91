/*
 * Wraps a private payment method list and takes both equality and hash straight from it.
 */
package com.zalririx.common.domain.model

class BillingAccountOwner(
    private val paymentMethods: List<PaymentMethod>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingAccountOwner) return false

        // List equality goes element by element in order, so the same methods in another order are
        // unequal.
        if (paymentMethods != other.paymentMethods) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentMethods.hashCode()
        return result
    }

    override fun toString(): String {
        return "BillingAccountOwner(" +
                "paymentMethods=$paymentMethods)"
    }

}
