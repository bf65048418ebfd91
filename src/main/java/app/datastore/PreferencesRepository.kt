package app.datastore

/**
 * Key-value preferences of the app. Reads yield the default when the key is absent.
 */
interface PreferencesRepository {
    suspend fun clear()

    suspend fun remove(key: String)

    suspend fun getString(key: String, defaultValue: String): Result<String>

    suspend fun getBoolean(key: String, defaultValue: Boolean): Result<Boolean>

    suspend fun putString(key: String, value: String)

    suspend fun getInt(key: String, defaultValue: Int): Result<Int>

    suspend fun removeBoolean(key: String)

    suspend fun putInt(key: String, value: Int)

    suspend fun putBoolean(key: String, value: Boolean)
}
