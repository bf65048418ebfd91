/*
 * Carries a community id and an optional draft payment method for creating a payment method.
 * Equality and hashing are written by hand over both fields.
 */
package com.zalririx.androidkit.payment.method.create.domain.model

import com.zalririx.common.domain.model.CommunityId

class PaymentMethodCreationInfo(
    val communityId: CommunityId,
    val paymentProfile: DraftPaymentMethod?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodCreationInfo) return false

        if (communityId != other.communityId) return false
        // Uses DraftPaymentMethod's data-class equality, which compares name and tags; two null
        // drafts compare equal.
        if (paymentProfile != other.paymentProfile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = communityId.hashCode()
        // A null draft contributes 0, so equal instances always produce the same hash.
        result = 31 * result + (paymentProfile?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentMethodCreationInfo(" +
                "communityId=$communityId, " +
                "paymentProfile=$paymentProfile" +
        ")"
    }
}
