/*
 * Holds one row of the companion list as a UiModel: its id, display name, optional pass data and
 * type. Equality and hashing cover all four fields in declaration order.
 */
package com.zalririx.companions.ui.list.model

import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.ui.model.UiModel

data class CompanionItem(
    val id: CompanionId,
    val name: String,
    val passData: PassData?,
    val companionType: CompanionType
) : UiModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanionItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        // Two null pass values compare equal. Non-null ones compare through PassData's data-class
        // equality, which checks both lists element by element.
        if (passData != other.passData) return false
        if (companionType != other.companionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A missing passData adds 0 before the next multiply by 31.
        result = 31 * result + (passData?.hashCode() ?: 0)
        result = 31 * result + companionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompanionItem(id=$id, name=$name, passData=$passData, companionType=$companionType)"
    }
}
