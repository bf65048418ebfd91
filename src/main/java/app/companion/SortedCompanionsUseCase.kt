/*
 * Observes companions and sorts each successful list by display name, while failed Results pass
 * through unchanged.
 */
package app.companion

import kotlinx.coroutines.flow.map

class SortedCompanionsUseCase(
    private val observeCompanions: CompanionRepositoryUseCase,
    private val sortCompanions: CompanionSorter
) {

    fun observeSortedCompanions() = observeCompanions.getCompanions().map {
        if (it.isSuccess) {
            val sorted = sortCompanions.sortByDisplayName(it.getOrThrow())
            Result.success(sorted)
        } else it
    }
}
