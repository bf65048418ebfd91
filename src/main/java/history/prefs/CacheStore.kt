package history.prefs

/**
 * Remembers whether the journey history was fetched once (PreferencesHistoryFlagStore).
 */
interface CacheStore {
    suspend fun markHistoryFetched()

    suspend fun isHistoryFetched(): Boolean
}
