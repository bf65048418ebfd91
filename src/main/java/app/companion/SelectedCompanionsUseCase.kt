/*
 * Combines the live selection, the companion list and the community flow into one stream that
 * splits the sorted companions into selected and not-selected groups. The community value is
 * ignored, so that flow only triggers a recomputation, and a failed companion list becomes a
 * failed Result.
 */
package app.companion

import timber.log.Timber
import app.companions.domain.CompanionSelectionContract
import app.companion.domain.ObserveSelectedCompanions
import app.repository.CommunityRepository
import com.zalririx.companions.domain.model.CompanionSelections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class SelectedCompanionsUseCase(
    private val selectionRepository: CompanionSelectionContract,
    private val observeCompanions: CompanionRepositoryUseCase,
    private val sortCompanions: CompanionSorter,
    private val communitiesRepository: CommunityRepository
) : ObserveSelectedCompanions {
    /**
     * combine produces nothing until all three flows have emitted at least once.
     */
    override operator fun invoke(): Flow<Result<CompanionSelections>> = combine(
        selectionRepository.getItems(),
        observeCompanions.getCompanions(),
        communitiesRepository.communityFlow()
    ) { selections, companionsResult, _ ->
        Timber.d("Travellers selection: $selections")

        if (companionsResult.isFailure) {
            Result.failure(companionsResult.exceptionOrNull() ?: Throwable("companionsResult failure"))
        } else {
            val companions = companionsResult.getOrThrow()
            val sorted = sortCompanions.sortByDisplayName(companions)
            val selectionState = selections.map { it.id }
            // partition keeps the sorted order inside both groups, so sorted A, B, C with B
            // selected gives [B] and [A, C].
            val (selected, notSelected) = sorted.partition { companion ->
                selectionState.contains(companion.id)
            }

            Result.success(
                CompanionSelections(
                    selected,
                    notSelected
                )
            )
        }
    }
}
