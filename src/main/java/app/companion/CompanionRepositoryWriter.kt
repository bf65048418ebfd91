/*
 * Forwards the given id to the repository's getCompanion and returns the result of that lookup.
 */
package app.companion

import app.companions.domain.CompanionRepository

class CompanionRepositoryWriter(
    private val repository: CompanionRepository,
) {
    suspend fun saveCompanionId(toSaveId: String) = repository.getCompanion(toSaveId)
}
