/*
 * Pairs a user id with a name, and two instances are equal only when both match.
 */
package com.zalririx.common.domain.model

class InvoiceConsumptionUser(
    val id: UserId,
    val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceConsumptionUser) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // The id is hashed first and then folded with the name as 31 * idHash + nameHash.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "InvoiceConsumptionUser(" +
                "id=$id, " +
                "name=$name)"
    }

}
