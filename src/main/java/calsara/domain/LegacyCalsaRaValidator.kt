/*
 * Fetches the user, then passes the user id's value to the legacy repository's delete; a failed
 * fetch passes through unchanged.
 */
package calsara.domain

import app.repository.UserRepository

class LegacyCalsaRaValidator(
    private val legacyCalsaRaRepository: LegacyCalsaRaRepository,
    private val userDetailsRepository: UserRepository
) {
  suspend fun validate(): Result<LegacyValidationResult> =
      userDetailsRepository.fetchUser().map { userDetails ->
        legacyCalsaRaRepository.delete(userDetails.id.value)
      }
}
