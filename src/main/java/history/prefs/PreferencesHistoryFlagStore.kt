/*
 * Stores one boolean flag through the preferences repository to record whether history has been
 * fetched; reads default to false.
 */
package history.prefs

import app.datastore.PreferencesRepository

class PreferencesHistoryFlagStore(private val preferencesRepository: PreferencesRepository) : CacheStore {

    companion object {
        private const val PREF_HISTORY_FETCHED = "PREF_HISTORY_FETCHED"
    }

    override suspend fun markHistoryFetched() =
        preferencesRepository.putBoolean(PREF_HISTORY_FETCHED, true)

    /**
     * Returns false when the key was never written, and also when the repository's result holds no
     * value.
     */
    override suspend fun isHistoryFetched(): Boolean =
        preferencesRepository.getBoolean(PREF_HISTORY_FETCHED, false).getOrDefault(false)
}
