package calsara.domain

/**
 * Deletes the account of a user (DeleteAccountUseCase).
 */
interface LegacyCalsaRaRepository {
    suspend fun delete(userId: String): LegacyValidationResult
}
