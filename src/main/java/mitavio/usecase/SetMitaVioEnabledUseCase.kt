package mitavio.usecase

import app.account2.UserPreferencesRepository
import com.zalririx.common.data.port.MitaVioPreferences

/**
 * Switches smart stop on or off in the user's preferences.
 */
class SetMitaVioEnabledUseCase(private val userPreferencesRepository: UserPreferencesRepository) {
    suspend operator fun invoke(enabled: Boolean): Result<MitaVioPreferences> =
        userPreferencesRepository.updateMitaVio(enabled)
}
