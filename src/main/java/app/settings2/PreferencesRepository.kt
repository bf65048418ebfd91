package app.settings2

/**
 * String preferences of the payment library, kept in the app's shared preferences.
 */
interface PreferencesRepository {
    fun getString(key: String, default: String?): String?

    suspend fun saveString(key: String, value: String, commit: Boolean)

    suspend fun removeValue(key: String, commit: Boolean)

    fun exists(key: String): Boolean
}
