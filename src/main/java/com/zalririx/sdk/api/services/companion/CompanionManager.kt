package com.zalririx.sdk.api.services.companion

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import kotlinx.coroutines.flow.Flow

/**
 * Every operation reports its outcome through a Kotlin Result rather than a typed API error.
 * Companion lists are available both as a Flow and as a one-shot call, and pass operations for a
 * companion go through passManager.
 */
interface CompanionManager {

    /**
     * Returns a [Flow] of the companion list.
     *
     * @see getCompanions
     */
    public val companions: Flow<Result<Set<Companion>>>

    /**
     * Returns the list of companions.
     */
    public suspend fun getCompanions(): Result<Set<Companion>>

    /**
     * Returns a [Companion] by its [id]
     */
    public suspend fun getCompanion(id: String): Result<Companion>

    /**
     * Create a companion from [draft]
     */
    public suspend fun createCompanion(
        draft: CompanionDraft
    ): Result<Companion>

    /**
     * Delete a companion by its [id]
     */
    public suspend fun deleteCompanion(id: String): Result<Unit>

    /**
     * Update the companion with the given [id] from the [draft]
     */
    public suspend fun updateCompanion(
        id: String,
        draft: CompanionDraft
    ): Result<Companion>

    /**
     * SubManager for managing passes in relation to companions.
     */
    public val passManager: CompanionPassManager
}
