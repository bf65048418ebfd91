/*
 * Creates the installation id once, from a lowercase random UUID with its hyphens dropped, leaving
 * 32 hex characters.
 */
package app.settings2

import java.util.Locale
import java.util.UUID

internal class InstallationIdProvider(preferencesRepository: SharedPreferencesRepository) {
    val preferencesRepository: PreferencesRepository

    init {
        this.preferencesRepository = preferencesRepository
    }

    suspend fun ensureInstallationId() {
        if (!preferencesRepository.exists("DTPL_INSTALLATION_ID")) {
            val iid: String = UUID.randomUUID().toString().lowercase(Locale.ROOT)
            // Keep only the letters and digits of the UUID
            val alphanumericIid: String = iid.filter { it.isLetter() || it.isDigit() }
            // Passing true commits at once, so the id is written before this returns.
            preferencesRepository.saveString("DTPL_INSTALLATION_ID", alphanumericIid, true)
        }
    }
}
