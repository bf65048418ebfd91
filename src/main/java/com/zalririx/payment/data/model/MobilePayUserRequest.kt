/*
 * A value holder for a single paymentProfileId, whose equals, hashCode and toString depend on that
 * one string only.
 */
package com.zalririx.payment.data.model

class MobilePayUserRequest(private val paymentProfileId: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobilePayUserRequest) return false

        if (paymentProfileId != other.paymentProfileId) return false

        return true
    }

    override fun hashCode(): Int {
        return paymentProfileId.hashCode()
    }

    override fun toString(): String {
        return "MobilePayUserRequest(paymentProfileId=$paymentProfileId)"
    }
}
