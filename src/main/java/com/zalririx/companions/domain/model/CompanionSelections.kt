/*
 * Holds companions split into selected and not-selected lists, compared and hashed by the contents
 * of both lists.
 */
package com.zalririx.companions.domain.model

class CompanionSelections(val selected: List<TravelCompanion>, val notSelected: List<TravelCompanion>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanionSelections) return false

        // List equality compares elements in order, so the same companions in a different order
        // are not equal.
        if (selected != other.selected) return false
        if (notSelected != other.notSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + notSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompanionSelections(selected=$selected, notSelected=$notSelected)"
    }
}
