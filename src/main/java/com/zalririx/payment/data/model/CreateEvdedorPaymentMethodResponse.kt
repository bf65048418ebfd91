/*
 * Holds a five-field string response. Only alias and id can be read from outside, and none of the
 * fields is set by a constructor. Every field is lateinit, so equals, hashCode or toString throws
 * UninitializedPropertyAccessException if any field is still unassigned.
 */
package com.zalririx.payment.data.model

class CreateEvdedorPaymentMethodResponse {
    lateinit var alias: String
        private set
    private lateinit var createdAt: String
    lateinit var id: String
        private set
    private lateinit var status: String
    private lateinit var userId: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateEvdedorPaymentMethodResponse) return false

        if (alias != other.alias) return false
        if (createdAt != other.createdAt) return false
        if (id != other.id) return false
        if (status != other.status) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields are folded in the same order that equals compares them, with a multiplier of
        // 31, so equal objects always give equal hashes.
        var result = alias.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateEvdedorPaymentMethodResponse(alias=$alias, createdAt=$createdAt, id=$id, status=$status, userId=$userId)"
    }
}
