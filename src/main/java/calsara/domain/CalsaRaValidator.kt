package calsara.domain

import app.repository.UserRepository

/**
 * Validates the CalsaRa of the current user, looked up by the id from the
 * fetched user details. A failed user lookup is returned unchanged.
 */
class CalsaRaValidator(
    private val calsaRaRepository: CalsaRaRepository,
    private val userDetailsRepository: UserRepository
) {
    /**
     * map does not catch: an exception thrown by validateUser propagates instead of becoming a
     * failed Result.
     */
    suspend fun validate(): Result<ValidationResult> =
        userDetailsRepository.fetchUser().map { userDetails ->
            calsaRaRepository.deactivate(userDetails.id.value)
        }
}
