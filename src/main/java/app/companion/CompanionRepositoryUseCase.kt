/*
 * Passes the repository's flow of companion-list Results through unchanged, and the sorting and
 * selection use cases read companions through it.
 */
package app.companion

import app.companions.domain.CompanionRepository
import com.zalririx.companions.domain.model.TravelCompanion
import kotlinx.coroutines.flow.Flow

class CompanionRepositoryUseCase(
    private val repository: CompanionRepository,
) {
    fun getCompanions(): Flow<Result<List<TravelCompanion>>> = repository.getCompanions()
}
