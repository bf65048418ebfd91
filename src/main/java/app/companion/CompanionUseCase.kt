/*
 * Passes a travel companion straight to the repository's update call and returns its result.
 */
package app.companion

import app.companions.domain.CompanionRepository
import com.zalririx.companions.domain.model.TravelCompanion

class CompanionUseCase(private val repository: CompanionRepository) {
    suspend fun execute(companion: TravelCompanion) = repository.updateCompanion(companion)
}
