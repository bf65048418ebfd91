/*
 * Stores and reads typed settings in a DataStore of Preferences, keyed by a plain string name.
 * Every write runs inside edit, which applies the change as one transaction. Every read goes
 * through readData, which takes one snapshot, looks up the key and returns a Result, so callers
 * see read errors as values instead of exceptions.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * 使用官方的 [DataStore] 实现 [PreferencesRepository]
 */
class DataStorePreferences(
    private val store: DataStore<Preferences>
) : PreferencesRepository {
    /**
     * Empties the whole store in a single edit, including string, int and boolean entries.
     */
    override suspend fun clear() {
        store.edit { it.clear() }
    }

    override suspend fun remove(key: String) {
        store.edit {
            // Builds a string-typed key from the name, the same way putString and getString build
            // theirs.
            it.remove(stringPreferencesKey(key))
        }
    }

    /**
     * An absent key gives Result.success(defaultValue); an IOException while reading also gives
     * the default, because the store is then read as empty.
     */
    override suspend fun getString(key: String, defaultValue: String)
        : Result<String> = store.readData {
        it.getStringValue(key, defaultValue)
    }

    override suspend fun getBoolean(key: String, defaultValue: Boolean)
        : Result<Boolean> = store.readData {
        it.getBooleanValue(key, defaultValue)
    }

    override suspend fun putString(
        key: String,
        value: String
    ) {
        store.edit { prefs ->
            prefs[stringPreferencesKey(key)] = value
        }
    }

    /**
     * For example, getInt("count", 0) on an empty store returns Result.success(0).
     */
    override suspend fun getInt(key: String, defaultValue: Int)
        : Result<Int> = store.readData {
        it.getIntValue(key, defaultValue)
    }

    override suspend fun removeBoolean(
        key: String
    ) {
        // Builds a boolean-typed key from the name, matching putBoolean and getBoolean.
        store.edit {
            it.remove(booleanPreferencesKey(key))
        }
    }

    override suspend fun putInt(
        key: String,
        value: Int
    ) {
        store.edit {
            it[intPreferencesKey(key)] = value
        }
    }

    override suspend fun putBoolean(
        key: String,
        value: Boolean
    ) {
        store.edit {
            it[booleanPreferencesKey(key)] = value
        }
    }

    /**
     * The lookup yields null when the key is absent, so the elvis operator falls back to the
     * caller's default.
     */
    private fun Preferences.getStringValue(key: String, defaultValue: String)
        : String = this[stringPreferencesKey(key)] ?: defaultValue

    private fun Preferences.getIntValue(key: String, defaultValue: Int)
        : Int = this[intPreferencesKey(key)] ?: defaultValue

    private fun Preferences.getBooleanValue(key: String, defaultValue: Boolean)
        : Boolean = this[booleanPreferencesKey(key)] ?: defaultValue
}
