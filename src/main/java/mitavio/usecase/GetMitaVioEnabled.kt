package mitavio.usecase

import app.account2.UserPreferencesRepository

/**
 * Whether smart stop is switched on in the user's preferences. A failed lookup stays a failure.
 */
class GetMitaVioEnabled(private val userPreferencesRepository: UserPreferencesRepository) {
    suspend operator fun invoke(): Result<Boolean> =
        userPreferencesRepository.getPreferences().map { it.mitaVio.isEnabled }
}
