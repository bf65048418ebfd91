/*
 * Implements PreferencesRepository over one private SharedPreferences file. Reads and existence
 * checks go straight to it, while writes and removals go through an editor.
 */
package app.settings2

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesRepository(context: Context) : PreferencesRepository {
    val preferences: SharedPreferences

    init {
        // Only this app can read the file.
        preferences = context.getSharedPreferences("ch.datatrans.shared_preferences", Context.MODE_PRIVATE)
    }

    override fun getString(key: String, default: String?): String? {
        return preferences.getString(key, default)
    }

    override suspend fun saveString(key: String, value: String, commit: Boolean) {
        val editor = preferences.edit()
        editor.putString(key, value)
        // commit blocks until the file is written, and its success flag is ignored here; apply
        // updates memory at once and writes to disk in the background.
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }

    override suspend fun removeValue(key: String, commit: Boolean) {
        val editor = preferences.edit()
        editor.remove(key)
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }

    override fun exists(key: String): Boolean {
        return preferences.contains(key)
    }
}
