/*
 * Records one credit entry: an amount in a currency, a description, two timestamps, the owning
 * user and optional details. Equality, hashCode and toString cover all eight fields, including the
 * private id, createdAt and userId that callers cannot read. Two items that differ only in id are
 * therefore unequal.
 */
package com.zalririx.common.domain.model

class CreditItem(
    private val id: String,
    val amount: Money,
    private val createdAt: Timestamp,
    val currency: CurrencyId,
    val description: String,
    val timestamp: Timestamp,
    private val userId: UserId,
    val details: CreditItemDetails?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditItem) return false

        if (id != other.id) return false
        if (amount != other.amount) return false
        if (createdAt != other.createdAt) return false
        if (currency != other.currency) return false
        if (description != other.description) return false
        if (timestamp != other.timestamp) return false
        if (userId != other.userId) return false
        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + userId.hashCode()
        // Items with null details contribute 0 at this last step, so the hash still reflects the
        // other seven fields.
        result = 31 * result + (details?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed form exposes the private fields as well.
     */
    override fun toString(): String {
        return "CreditItem(" +
                "id=$id, " +
                "amount=$amount, " +
                "createdAt=$createdAt, " +
                "currency=$currency, " +
                "description=$description, " +
                "timestamp=$timestamp, " +
                "userId=$userId, " +
                "details=$details)"
    }

}
