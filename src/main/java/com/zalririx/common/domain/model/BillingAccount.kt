/*
 * Models a billing account as an optional owner, an insolvency flag and a name, compared and
 * hashed by all three, though only name is readable from outside.
 */
package com.zalririx.common.domain.model

class BillingAccount(
    private val ownerInfo: BillingAccountOwner?,
    private val isInsolvent: Boolean,
    val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingAccount) return false

        if (ownerInfo != other.ownerInfo) return false
        if (isInsolvent != other.isInsolvent) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // A null ownerInfo hashes to 0 through Kotlin's nullable hashCode extension, so no
        // explicit null check is needed.
        var result = ownerInfo.hashCode()
        result = 31 * result + isInsolvent.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "BillingAccount(" +
                "ownerInfo=$ownerInfo, " +
                "isInsolvent=$isInsolvent, " +
                "name=$name)"
    }

}
