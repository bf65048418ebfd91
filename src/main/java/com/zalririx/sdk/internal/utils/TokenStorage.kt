/*
 * Stores the user authorization token and its expiry in the shared preferences from
 * SharedPreferencesProvider, and tells TokenNotifier's listeners when the token is saved or
 * cleared. Writes go through one editor with apply. Storage errors are logged, not thrown.
 * loadToken rebuilds the token from the stored string.
 */
package com.zalririx.sdk.internal.utils

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider

internal class TokenStorage(
    private val sharedPreferencesProvider: SharedPreferencesProvider
) : TokenNotifier() {

    companion object {

        private const val SHARED_PREF_TOKEN_KEY = "com.zalririx.sdk.auth-token-enc"
        private const val SHARED_PREF_TOKEN_EXPIRE_KEY = "zalririx-sdk-token_expire"
    }

    override fun saveToken(token: ZalririxAuthorizationToken, expire: Instant) {
        // Only UserAuthorizationToken is accepted; the cast sits outside storeToken's try, so any
        // other token type throws ClassCastException to the caller.
        storeToken(token as UserAuthorizationToken, expire)
    }

    override fun clearToken(notifyListeners: Boolean) {
        try {
            sharedPreferencesProvider.sharedPreferences.edit()
                .remove(SHARED_PREF_TOKEN_KEY)
                .remove(SHARED_PREF_TOKEN_EXPIRE_KEY)
                .apply()
        } catch (e: Exception) {
            Log.e(
                "TokenStorageImpl",
                "Error removing stored token from storage: ${e.message}",
                e
            )
        }

        // Listeners are told even when the removal above failed and was only logged.
        if (notifyListeners) {
            notifyTokenCleared()
        }
    }

    override fun loadToken(): UserAuthorizationToken? {
        var loadedToken: UserAuthorizationToken? = null
        try {
            val token = sharedPreferencesProvider.sharedPreferences.getString(
                SHARED_PREF_TOKEN_KEY, null
            )
            // With no stored string the result is null; a failure in getString or in
            // UserAuthorizationToken.create is logged and also gives null.
            if (token != null) {
                loadedToken = UserAuthorizationToken.create(token)
            }

        } catch (t: Throwable) {
            Log.e(
                "TokenStorageImpl",
                "Error Loading Token: ${t.message}",
                t
            )
        }
        return loadedToken
    }

    fun storeToken(user: UserAuthorizationToken, expire: Instant) {
        try {
            val editor = sharedPreferencesProvider.sharedPreferences.edit()
            editor.putString(SHARED_PREF_TOKEN_KEY, user.value())
            editor.putLong(SHARED_PREF_TOKEN_EXPIRE_KEY, expire.toEpochMilli())
            editor.apply()

            // Listeners run after apply has queued the write; an exception from a listener lands
            // in the catch below and is logged as a save error.
            notifyTokenUpdated(user)
            Log.d("TokenStorageImpl", "Saved Auth Info!")
        } catch (t: Throwable) {
            Log.e(
                "TokenStorageImpl",
                "Error saving auth info: ${t.message}",
                t
            )
        }
    }
}
