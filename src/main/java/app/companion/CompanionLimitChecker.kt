/*
 * Decides whether a selection list holds more companions of one type than the per-type maximum
 * that GetMaximalSelection reads from config.
 */
package app.companion

import com.zalririx.common.domain.model.CompanionType
import com.zalririx.companions.domain.model.CompanionSelectionItem

class CompanionLimitChecker(
    private val getMaximalCompanionSelectionPerType: GetMaximalSelection,
) {

    suspend fun isLimitExceeded(
        list: List<CompanionSelectionItem>,
        type: CompanionType,
    ): Boolean {
        val count = list.filter { it.type == type }.size
        val maximalPerTypeCount = getMaximalCompanionSelectionPerType.getMaximalSelection(type)
        // The comparison is strict, so reaching the maximum is allowed: with a maximum of 3, three
        // items give false and four give true. A missing config gives a maximum of 0, so any item
        // of that type exceeds it.
        return count > maximalPerTypeCount
    }
}
