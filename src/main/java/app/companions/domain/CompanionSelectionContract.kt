/*
 * Adding a companion takes its id together with its type, while removing it and looking up its
 * name take the id alone; the current items can be read at any time through the returned
 * StateFlow's value.
 */
package app.companions.domain

import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.companions.domain.model.CompanionSelectionItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The companions selected to travel along.
 */
interface CompanionSelectionContract {
    fun removeCompanion(companionId: CompanionId)

    fun addCompanion(companionId: CompanionId, type: CompanionType)

    fun getItems(): StateFlow<List<CompanionSelectionItem>>

    fun clearSelection()

    fun findCompanionName(companionId: CompanionId): CompanionId?
}
