/*
 * Lookups and writes each answer once with a Result, so a failure can come back as a failed
 * Result, while the whole list streams as a Flow in which each emission carries its own Result.
 */
package app.companions.domain

import com.zalririx.companions.domain.model.DraftCompanion
import com.zalririx.companions.domain.model.TravelCompanion
import kotlinx.coroutines.flow.Flow

/**
 * The user's travel companions, as the SDK's companion manager keeps them.
 */
interface CompanionRepository {
    suspend fun getCompanion(id: String): Result<TravelCompanion>

    suspend fun updateCompanion(companion: TravelCompanion): Result<TravelCompanion>

    suspend fun deleteCompanion(id: String): Result<Unit>

    suspend fun createCompanion(companion: DraftCompanion): Result<TravelCompanion>

    fun getCompanions(): Flow<Result<List<TravelCompanion>>>
}
