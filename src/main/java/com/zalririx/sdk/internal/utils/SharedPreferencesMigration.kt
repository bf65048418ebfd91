/*
 * Moves the SDK's values from the default shared preferences into the encrypted preferences, then
 * deletes the old keys. Keystore-encrypted entries are decrypted along the way. The presence of
 * the app-name key decides whether any migration runs.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context
import android.util.Log

internal object SharedPreferencesMigration {
    private val plainKeys = listOf(
        "ZALRIRIX_SDK_APP_NAME",
        "ZALRIRIX_SDK_API_URL",
        "ZALRIRIX_SDK_APP_DOMAIN",
        "ZALRIRIX_SDK_AUTHENTICATION_STYLE",
        "ZALRIRIX_SDK_CUSTOM_HEADERS",
        "com.zalririx.sdk.oidc.scope",
        "com.zalririx.sdk.oidc.type",
        "zalririx-sdk-deviceId"
    )

    private val expiryKeys = listOf(
        "com.zalririx.sdk.oidc.expiresAtEpochMilli",
        "zalririx-sdk-token_expire"
    )

    private val encryptedKeys = listOf(
        "com.zalririx.sdk.oidc.access",
        "com.zalririx.sdk.oidc.refresh",
        "com.zalririx.sdk.auth-token-enc"
    )

    /**
     * The keystore is only touched if an encrypted value exists.
     */
    private val encryptor: KeystoreEncryptor by lazy { KeystoreEncryptor() }

    fun migrate(context: Context) {
        migratePreferences(context)
    }

    fun migratePreferences(context: Context) {
        val oldPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context)
        // The app-name key is removed at the end of a migration, so later runs return here.
        if (!oldPreferences.contains("ZALRIRIX_SDK_APP_NAME")) {
            return
        }
        val editor = EncryptedPrefsProvider.getEncryptedPreferences(context).edit()
        plainKeys.forEach {
            if (oldPreferences.contains(it)) {
                editor.putString(it, oldPreferences.getString(it, null))
            }
        }
        expiryKeys.forEach {
            if (oldPreferences.contains(it)) {
                // The default of 0 is never used because of the `contains` check above.
                editor.putLong(it, oldPreferences.getLong(it, 0))
            }
        }
        encryptedKeys.forEach {
            // A value that fails to decrypt is skipped, yet it is still removed from the old
            // preferences below, so it is lost.
            oldPreferences.getString(it, null)?.let { encryptedValue ->
                if (oldPreferences.contains(it)) {
                    val decryptedValue = try {
                        encryptor.decrypt(encryptedValue)
                    } catch (e: Exception) {
                        Log.e("SharedPreferencesMigV1", "Error decrypting")
                        return@let
                    }
                    editor.putString(it, decryptedValue)
                }
            }
        }
        // `apply` writes asynchronously. The removal of the old keys is queued after it.
        editor.apply()
        val oldPreferencesEditor = oldPreferences.edit()
        (plainKeys + encryptedKeys + expiryKeys).forEach {
            oldPreferencesEditor.remove(it)
        }
        oldPreferencesEditor.apply()
    }
}
