package com.zalririx.sdk.internal.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import java.io.File
import java.security.KeyStore

/**
 * Safe provider for [EncryptedSharedPreferences].
 */
internal object EncryptedPrefsProvider {
    /**
     * Serializes creation and reset so two callers never delete or recreate the key and file at
     * the same time.
     */
    private val lock = Any()

    private fun resetStorage(context: Context) {
        // Short pause before the key and the file are removed
        runBlocking {
            // This runs while lock is held, so other callers of getEncryptedPreferences also wait
            // out the pause.
            delay(100)
        }
        // Removing both key and file lets the next createPreferences start with a new key and
        // empty prefs instead of data that cannot be decrypted.
        deleteMasterKey()
        deleteStaleFile(context)
    }

    fun getEncryptedPreferences(context: Context): SharedPreferences {
        synchronized(lock) {
            // load(null) must be called before the AndroidKeyStore can be queried.
            val keyStore = KeyStore.getInstance("AndroidKeyStore").also {
                it.load(null)
            }

            // Master key was removed but encrypted prefs still exist - delete them too
            if (!keyStore.containsAlias(MASTER_KEY)) {
                deleteStaleFile(context)
            }

            // Up to three attempts. After the first and second failures storage is wiped, so
            // stored values are lost. The third failure is thrown to the caller.
            return retry(
                times = 3,
                onError = { resetStorage(context) },
                block = { createPreferences(context) },
            )
        }
    }

    private fun deleteMasterKey() {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").also {
                it.load(null)
            }
            // Delete master key from Android KeyStore
            keyStore.deleteEntry(MASTER_KEY)
        } catch (e: Exception) {
            // A failure here is only logged, so the reset still goes on to delete the file.
            android.util.Log.e("EncryptedSharedPref", "Failed to delete master key", e)
        }
    }

    private fun <T> retry(
        times: Int,
        onError: (Throwable) -> Unit,
        block: () -> T,
    ): T {
        var attempt = 1
        while (true) {
            try {
                return block()
            } catch (e: Throwable) {
                // The last failure is rethrown; earlier ones trigger onError before the next attempt.
                if (attempt >= times) throw e
                onError(e)
                attempt++
            }
        }
    }

    /**
     * Create prefs:
     *
     * AndroidKeyStore -> Master Key
     * Master Key -> Pref Key Encryption Scheme
     * Pref Key Encryption Scheme -> Pref Value Encryption Scheme
     */
    private fun createPreferences(context: Context): SharedPreferences {
        // MasterKey creates the MASTER_KEY alias in AndroidKeyStore on first use and reuses it
        // afterwards.
        val masterKey = MasterKey.Builder(
            context,
            MASTER_KEY,
        ).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

        return EncryptedSharedPreferences.create(
            context,
            PREF_FILE,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    private fun deleteStaleFile(context: Context) {
        val file = File(
            context.applicationInfo.dataDir,
            "shared_prefs/$PREF_FILE.xml",
        )
        // Logs only when a file existed and was deleted. A failed delete stays silent.
        if (file.exists() && file.delete()) android.util.Log.i("EncryptedSharedPref", "Deleted $PREF_FILE.xml")
    }

    private const val PREF_FILE: String = "zalririx_sdk_encrypted_shared_prefs"
    /**
     * Renaming either constant orphans existing data, because the old file or key would no longer
     * be looked up.
     */
    private const val MASTER_KEY: String = "ZalririxSDK"
}
