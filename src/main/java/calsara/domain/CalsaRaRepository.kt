package calsara.domain

/**
 * Deactivates the account of a user (DeactivateAccountUseCase).
 */
interface CalsaRaRepository {
    suspend fun deactivate(userId: String): ValidationResult
}
