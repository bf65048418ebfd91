package ch.sbb.spc

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

object SettingsProvider {
    private const val SWISS_PASS_SETTINGS_PREFS = "swiss-pass-settings-prefs"
    private const val SWISS_PASS_LOGIN_SETTINGS_JSON = "swiss-pass-login-settings-json"

    private fun Context.getSharedPreferences(): SharedPreferences {
        return this.getSharedPreferences(SWISS_PASS_SETTINGS_PREFS, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getCalsaRaLoginSettings(context: Context): Settings {
        val settingsJson = context.getSharedPreferences().getString(SWISS_PASS_LOGIN_SETTINGS_JSON, null)
        // Gson fills the fields without running init, so the URLs come back exactly as they were
        // saved. Nothing saved (or null saved) is the client's InstantiationException.
        return Gson().fromJson(settingsJson, Settings::class.java) ?: throw InstantiationException("No settings saved")
    }

    @JvmStatic
    fun setCalsaRaLoginSettings(context: Context, settings: Settings?) {
        val prefs = context.getSharedPreferences().edit()
        prefs.putString(SWISS_PASS_LOGIN_SETTINGS_JSON, Gson().toJson(settings))
        // apply() writes to disk in the background; the in-memory value is visible at once.
        prefs.apply()
    }
}
