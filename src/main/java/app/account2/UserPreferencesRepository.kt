package app.account2

import com.zalririx.common.data.port.MitaVioPreferences
import com.zalririx.common.data.port.UserPreferences

/**
 * The user's server-side preferences (MitaVio among them) and whether the user is blocked.
 */
interface UserPreferencesRepository {
    suspend fun isBlocked(): Boolean

    suspend fun updateMitaVio(enabled: Boolean): Result<MitaVioPreferences>

    suspend fun getPreferences(): Result<UserPreferences>

    fun clear()
}
