/*
 * Persists a user authorization token and its expiry time in shared preferences under two fixed
 * keys. Saving writes both and then notifies that a token is set; deleting removes both and
 * notifies that it is unset only when asked; loading rebuilds the token from the stored string
 * alone. Errors are logged, not thrown.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider

import com.zalririx.sdk.api.domains.Instant

internal class TokenStorageImpl(private val sharedPreferencesProvider: SharedPreferencesProvider) : TokenStorage<UserAuthorizationToken>() {

    override fun deleteToken(notify: Boolean) {
        try {
            val appSharedPrefs = sharedPreferencesProvider.sharedPreferences
            val editor = appSharedPrefs.edit()
            editor.remove(KEY_SH_ENC_TOKEN)
            editor.remove(KEY_SH_TOKEN_EXPIRES_AT)
            editor.apply()
        } catch (t: Exception) {
            Log.e(LOG_TAG, "Error removing stored token from storage: ${t.message}", t)
        }
        // This runs outside the try, so listeners are told the token is unset even when removing
        // it failed.
        if (notify) notifyTokenUnset()
    }

    override fun loadToken(): UserAuthorizationToken? {
        return try {
            val encodedToken = sharedPreferencesProvider.sharedPreferences.getString(KEY_SH_ENC_TOKEN, null)
            // A failure in create is logged and returns null, the same as when no token is stored.
            if (encodedToken != null) UserAuthorizationToken.create(encodedToken) else null
        } catch (t: Throwable) {
            Log.e(LOG_TAG, "Error Loading Token: ${t.message}", t)
            null
        }
    }

    override fun saveAuthInfoAndNotify(token: UserAuthorizationToken, expiresAt: Instant) {
        try {
            val appSharedPrefs = sharedPreferencesProvider.sharedPreferences
            val editor = appSharedPrefs.edit()
            editor.putString(KEY_SH_ENC_TOKEN, token.value())
            editor.putLong(KEY_SH_TOKEN_EXPIRES_AT, expiresAt.toEpochMillis())
            editor.apply()
            // Listeners are notified only after the edit is applied; if anything here throws, the
            // catch logs it and the success log is skipped.
            notifyTokenSet(token)
            Log.d(LOG_TAG, "Saved Auth Info!")
        } catch (t: Throwable) {
            Log.e(LOG_TAG, "Error saving auth info: ${t.message}", t)
        }
    }

    companion object {
        const val LOG_TAG = "TokenStorageImpl"
        const val KEY_SH_ENC_TOKEN = "com.zalririx.sdk.auth-token-enc"
        const val KEY_SH_TOKEN_EXPIRES_AT = "zalririx-sdk-token_expire"
    }
}
