/*
 * Holds a ten-field string response in which every field is private and lateinit, with no public
 * getter. Outside code can therefore only compare, hash or print it. Because equals, hashCode and
 * toString read every field, calling any of them before all ten fields are assigned throws
 * UninitializedPropertyAccessException.
 */
package com.zalririx.payment.data.model

class CreateMobilePayPaymentMethodResponse {
    /**
     * No constructor or setter assigns these fields, so they stay unassigned until something
     * writes them from outside normal Kotlin access.
     */
    private lateinit var alias: String
    private lateinit var confirmationLink: String
    private lateinit var createdAt: String
    private lateinit var displayName: String
    private lateinit var externalId: String
    private lateinit var id: String
    private lateinit var paymentMethodRef: String
    private lateinit var paymentProviderType: String
    private lateinit var status: String
    private lateinit var userId: String

    /**
     * Fields are compared one by one in declaration order, and the first mismatch returns false; a
     * different subclass or type returns false before any field is read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateMobilePayPaymentMethodResponse) return false

        if (alias != other.alias) return false
        if (confirmationLink != other.confirmationLink) return false
        if (createdAt != other.createdAt) return false
        if (displayName != other.displayName) return false
        if (externalId != other.externalId) return false
        if (id != other.id) return false
        if (paymentMethodRef != other.paymentMethodRef) return false
        if (paymentProviderType != other.paymentProviderType) return false
        if (status != other.status) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Combines all ten field hashes as result = 31 * result + next, starting from alias; the order
     * matches equals so that equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = alias.hashCode()
        result = 31 * result + confirmationLink.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + externalId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + paymentMethodRef.hashCode()
        result = 31 * result + paymentProviderType.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    /**
     * Prints all ten values, so the output contains every field, including confirmationLink and
     * userId.
     */
    override fun toString(): String {
        return "CreateMobilePayPaymentMethodResponse(" +
                "alias=$alias, " +
                "confirmationLink=$confirmationLink, " +
                "createdAt=$createdAt, " +
                "displayName=$displayName, " +
                "externalId=$externalId, " +
                "id=$id, " +
                "paymentMethodRef=$paymentMethodRef, " +
                "paymentProviderType=$paymentProviderType, " +
                "status=$status, " +
                "userId=$userId)"
    }
}
