/*
 * Keeps one access token in memory and in SharedPreferences under five keys, and reports changes
 * through TokenNotifier. save updates the cache first, then persists the token and notifies
 * listeners. loadToken answers from the cache and falls back to the stored keys, caching what it
 * finds. clearToken wipes both copies and notifies listeners only on request. Storage errors are
 * logged rather than thrown.
 */
package com.zalririx.sdk.internal.utils

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider

internal class OpenIdConnectTokenStorage(
    private val sharedPreferencesProvider: SharedPreferencesProvider
) : TokenNotifier() {

    /**
     * In-memory copy. save sets it even if persisting fails, loadToken fills it from preferences,
     * and clearToken resets it.
     */
    private var cachedToken: OpenIdConnectAccessToken? = null

    /**
     * The cast requires an OpenIdConnectAccessToken. Any other token type throws
     * ClassCastException here, outside save's error handling.
     */
    override fun saveToken(token: ZalririxAuthorizationToken, expiresAt: Instant) =
        save(token as OpenIdConnectAccessToken, expiresAt)

    override fun clearToken(notifyListeners: Boolean) {
        // A failure to remove the keys is logged and swallowed, so the cache is still cleared and
        // listeners are still told.
        try {
            clearPersisted()
        } catch (e: Throwable) {
            Log.e(
                "OIDCTokenStorageImpl",
                "Error removing stored token from storage: ${e.message}",
                e
            )
        }
        cachedToken = null
        if (notifyListeners) {
            notifyTokenCleared()
        }
    }

    /**
     * The expiry written to storage and logged comes from token.expiresAt.
     */
    fun save(
        token: OpenIdConnectAccessToken,
        expiresAt: Instant
    ) {
        Log.d("OIDCTokenStorageImpl", "saveAuthInfo expiresAt=${token.expiresAt.toEpochMilli()}")
        // Caching before persisting means later loads return this token even when the write below
        // throws.
        this.cachedToken = token
        try {
            // Listeners are notified only if persist returned normally. Any error from either step
            // is logged, not rethrown.
            persist(token)
            notifyTokenUpdated(token)
        } catch (e: Throwable) {
            Log.e("OIDCTokenStorageImpl", "Error saving auth info: ${e.message}", e)
        }
    }

    fun persist(token: OpenIdConnectAccessToken) {
        // A single editor holds all five values, and apply() publishes them to memory together,
        // then writes to disk in the background.
        sharedPreferencesProvider.sharedPreferences.edit().apply {
            putString(KEY_ACCESS_TOKEN, token.accessToken)
            putString(KEY_REFRESH_TOKEN, token.refreshToken)
            putString(KEY_SCOPE, token.scope)
            putString(KEY_TYPE, token.type)
            putLong(KEY_EXPIRES_MILLI, token.expiresAt.toEpochMilli())

            apply()
        }
        Log.d("OIDCTokenStorageImpl", "token persisted to shared preferences")
    }

    fun clearPersisted() {
        // Removes the same five keys persist writes, in one edit, so loadPersisted then finds no
        // access token and returns null.
        sharedPreferencesProvider.sharedPreferences.edit().apply {
            remove(KEY_ACCESS_TOKEN)
            remove(KEY_REFRESH_TOKEN)
            remove(KEY_SCOPE)
            remove(KEY_TYPE)
            remove(KEY_EXPIRES_MILLI)
            apply()
        }
    }


    fun loadPersisted() : OpenIdConnectAccessToken? {
        val prefs = sharedPreferencesProvider.sharedPreferences
        // Only the access-token key decides whether a token exists. If any other string key is
        // missing, its !! throws NullPointerException, which loadToken turns into null. A missing
        // expiry reads as 0, the epoch itself.
        return if (prefs.contains(KEY_ACCESS_TOKEN)) {
            OpenIdConnectAccessToken(
                accessToken = prefs.getString(KEY_ACCESS_TOKEN, null)!!,
                refreshToken = prefs.getString(KEY_REFRESH_TOKEN, null)!!,
                scope = prefs.getString(KEY_SCOPE, null)!!,
                type = prefs.getString(KEY_TYPE, null)!!,
                expiresAt = prefs.getLong(
                    KEY_EXPIRES_MILLI,
                    0L
                ).let { Instant.ofEpochMilli(it) }
            )
        } else {
            null
        }
    }

    /**
     * Example: the first call after process start reads preferences and caches the token, and
     * later calls are served from memory until clearToken runs.
     */
    override fun loadToken() : OpenIdConnectAccessToken? {
        if (cachedToken != null) {
            Log.d("OIDCTokenStorageImpl", "loadToken from memory")
            return cachedToken
        }
        Log.d("OIDCTokenStorageImpl", "loadToken from shared preferences")
        return try {
            // When nothing is stored, null is cached, which leaves the cache empty, so the next
            // call reads preferences again.
            loadPersisted().also{cachedToken = it}
        } catch (e: Throwable) {
            Log.e("OIDCTokenStorageImpl", "Error loading token: ${e.message}", e)
            null
        }
    }

    companion object {
        /**
         * All keys share one prefix. Renaming any of them means previously stored tokens are no
         * longer found.
         */
        private const val KEY_ACCESS_TOKEN = "com.zalririx.sdk.oidc.access"
        private const val KEY_REFRESH_TOKEN = "com.zalririx.sdk.oidc.refresh"
        private const val KEY_SCOPE = "com.zalririx.sdk.oidc.scope"
        private const val KEY_TYPE = "com.zalririx.sdk.oidc.type"
        private const val KEY_EXPIRES_MILLI = "com.zalririx.sdk.oidc.expiresAtEpochMilli"
    }
}
