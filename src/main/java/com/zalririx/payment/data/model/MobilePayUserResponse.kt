/*
 * Holds a nine-field string response like CreateMobilePayPaymentMethodResponse but without
 * externalId. Only alias and confirmationLink are publicly readable, through getters with private
 * setters. Every field is lateinit and read by equals, hashCode and toString, so those calls throw
 * until all nine fields are assigned.
 */
package com.zalririx.payment.data.model

class MobilePayUserResponse {
    /**
     * Public readers can use alias and confirmationLink directly, but reading either one before it
     * is assigned throws.
     */
    lateinit var alias: String
        private set
    lateinit var confirmationLink: String
        private set
    private lateinit var createdAt: String
    private lateinit var displayName: String
    private lateinit var id: String
    private lateinit var paymentMethodRef: String
    private lateinit var paymentProviderType: String
    private lateinit var status: String
    private lateinit var userId: String

    /**
     * Compares all nine fields in declaration order and returns false on the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobilePayUserResponse) return false

        if (alias != other.alias) return false
        if (confirmationLink != other.confirmationLink) return false
        if (createdAt != other.createdAt) return false
        if (displayName != other.displayName) return false
        if (id != other.id) return false
        if (paymentMethodRef != other.paymentMethodRef) return false
        if (paymentProviderType != other.paymentProviderType) return false
        if (status != other.status) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Folds the nine field hashes with a multiplier of 31, in the same order that equals uses.
     */
    override fun hashCode(): Int {
        var result = alias.hashCode()
        result = 31 * result + confirmationLink.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + paymentMethodRef.hashCode()
        result = 31 * result + paymentProviderType.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "MobilePayUserResponse(alias=$alias, confirmationLink=$confirmationLink, createdAt=$createdAt, displayName=$displayName, id=$id, paymentMethodRef=$paymentMethodRef, paymentProviderType=$paymentProviderType, status=$status, userId=$userId)"
    }
}
