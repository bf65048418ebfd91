package com.zalririx.sdk.internal.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import java.io.File
import java.security.KeyStore

internal object EncryptedSharedPreferences {

    private const val TAG = "EncryptedSharedPref"

    private val lock = Any()

    private const val masterKeyAlias = "ZalririxSDK"
    private const val prefsFileName = "zalririx_sdk_encrypted_shared_prefs" // "zalririx_sdk_encrypted_shared_prefs.xml"

    /**
     * Creates an encrypted [SharedPreferences] and persists it in the filesystem as file [prefsFileName].
     * The preferences are encrypted using the master key [masterKeyAlias] of the Android keystore, built with [MasterKey].
     *
     * If the master key is missing from the keystore, an existing preferences file is deleted first.
     * Creation is retried; on failure a cleanup operation is performed:
     * - The master key is deleted from the keystore.
     * - The preferences file is deleted.
     */
    fun create(context: Context): SharedPreferences {
        // Creation, the key check and all deletions share one lock, so no caller deletes the key
        // or file while another is building them.
        synchronized(lock) {
            KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
            }.let {  ks ->
                if (!ks.containsAlias(masterKeyAlias)) {
                    // A file encrypted under a master key that no longer exists cannot be read, so
                    // it is removed before a fresh one is created.
                    deletePrefsFile(context)
                }
            }

            // Up to three attempts. cleanup drops both the key and the file, so a later attempt
            // starts from an empty state.
            return retry(
                attempts = 3,
                action = { createEncryptedSharedPreferences(context) },
                handleError = { cleanup(context) },
            )
        }
    }

    private fun createEncryptedSharedPreferences(context: Context): SharedPreferences =
        MasterKey.Builder(context, masterKeyAlias)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
            .run {
                androidx.security.crypto.EncryptedSharedPreferences.create(
                    context,
                    prefsFileName,
                    this,
                    PrefKeyEncryptionScheme.AES256_SIV,
                    PrefValueEncryptionScheme.AES256_GCM
                )
            }

    private fun cleanup(context: Context) {
        // This blocks the calling thread for 100 ms while the lock is held.
        runBlocking { delay(100) } // short pause before deleting the key and the file
        deleteMasterKey()
        deletePrefsFile(context)
    }

    private fun deleteMasterKey() {
        try {
            KeyStore.getInstance("AndroidKeyStore").run {
                load(null)
                deleteEntry(masterKeyAlias)
            }
        } catch (e: Exception) {
            // The failure is only logged, so the prefs file is still deleted afterwards.
            Log.e(TAG, "Failed to delete master key", e)
        }
    }

    private fun deletePrefsFile(context: Context) {
        val file =
            File(context.applicationInfo.dataDir, "shared_prefs/$prefsFileName.xml")
        if (!file.exists()) return
        val deleted = file.delete()
        if (deleted) {
            Log.i(TAG, "Deleted $prefsFileName.xml")
        }
    }
}
