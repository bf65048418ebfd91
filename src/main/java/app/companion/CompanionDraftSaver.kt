/*
 * Passes a draft companion straight to the repository's createCompanion and returns whatever that
 * call returns.
 */
package app.companion

import app.companions.domain.CompanionRepository
import com.zalririx.companions.domain.model.DraftCompanion

class CompanionDraftSaver(
    private val repository: CompanionRepository,
) {
    suspend fun saveDraft(companion: DraftCompanion) = repository.createCompanion(companion)
}
