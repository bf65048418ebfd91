/*
 * Pairs a companion id with its type, with equality, hashing and text form written by hand the way
 * a data class would generate them.
 */
package com.zalririx.companions.domain.model

import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType

class CompanionSelectionItem(val id: CompanionId, val type: CompanionType) {
    /**
     * Two items are equal only when both id and type match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanionSelectionItem) return false

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal items hash alike in sets and maps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompanionSelectionItem(id=$id, type=$type)"
    }
}
