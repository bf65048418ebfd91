/*
 * Keeps an OpenID Connect token in memory and in SharedPreferences under five keys, and tells
 * TokenStorage listeners when it is set or removed. loadToken prefers the in-memory copy and
 * otherwise reads preferences, caching what it finds. Saving updates memory first, then writes and
 * notifies; deleting clears preferences, then memory, and optionally notifies. Storage failures in
 * these overrides are logged and swallowed, so callers never receive the exceptions.
 */
package com.zalririx.sdk.internal.utils

import androidx.core.content.edit

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider

import java.util.Objects

import com.zalririx.sdk.api.domains.Instant

internal class OpenIdConnectTokenSharedPreferencesStorageImpl(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
) : TokenStorage<OpenIdConnectAccessToken>() {
    /**
     * In-memory copy; while it is null, the next load consults preferences.
     */
    private var token: OpenIdConnectAccessToken? = null

    fun cleanUpTokenFromSharedPreferences() {
        sharedPreferencesProvider.sharedPreferences.edit {
            remove(ACCESS_TOKEN_KEY)
            remove(REFRESH_TOKEN_KEY)
            remove(SCOPE_KEY)
            remove(TYPE_KEY)
            remove(EXPIRES_AT_KEY)
        }
    }

    fun fromSharedPreferences(): OpenIdConnectAccessToken? {
        val prefs = sharedPreferencesProvider.sharedPreferences
        // The access token key alone decides whether a token exists; if any other string key is
        // missing, !! or requireNonNull throws, and loadToken turns that into null.
        if (!prefs.contains(ACCESS_TOKEN_KEY)) {
            return null
        }
        return OpenIdConnectAccessToken(
            accessToken = prefs.getString(ACCESS_TOKEN_KEY, null)!!,
            refreshToken = prefs.getString(REFRESH_TOKEN_KEY, null)!!,
            scope = Objects.requireNonNull(prefs.getString(SCOPE_KEY, null)),
            type = Objects.requireNonNull(prefs.getString(TYPE_KEY, null)),
            expiresAt = Instant.ofEpochMilli(prefs.getLong(EXPIRES_AT_KEY, 0))
        )
    }

    fun persistToSharedPreferences(token: OpenIdConnectAccessToken) {
        sharedPreferencesProvider.sharedPreferences.edit {
            putString(ACCESS_TOKEN_KEY, token.accessToken)
            putString(REFRESH_TOKEN_KEY, token.refreshToken)
            putString(SCOPE_KEY, token.scope)
            putString(TYPE_KEY, token.type)
            putLong(EXPIRES_AT_KEY, token.expiresAt.epochMillis())
        }
        Log.d(LOG_TAG, "token persisted to shared preferences")
    }

    override fun loadToken(): OpenIdConnectAccessToken? {
        token?.let {
            Log.d(LOG_TAG, "loadToken from memory")
            return it
        }
        Log.d(LOG_TAG, "loadToken from shared preferences")
        return try {
            // A null result is cached as null, so the next load reads preferences again.
            fromSharedPreferences().also { token = it }
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "Error loading token: ${e.message}", e)
            null
        }
    }

    override fun saveAuthInfoAndNotify(
        token: OpenIdConnectAccessToken,
        expiresAt: Instant
    ) {
        Log.d(LOG_TAG, "saveAuthInfo expiresAt=${token.expiresAt.epochMillis()}")
        // Memory is updated before persisting, so if the write throws, this instance still returns
        // the new token while preferences may hold the old one and listeners are not notified.
        this.token = token
        try {
            persistToSharedPreferences(token)
            notifyTokenSet(token)
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "Error saving auth info: ${e.message}", e)
        }
    }

    override fun deleteToken(notify: Boolean) {
        try {
            cleanUpTokenFromSharedPreferences()
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "Error removing stored token from storage: ${e.message}", e)
        }

        // Memory is cleared even when removing the token from preferences failed.
        token = null
        if (notify) {
            notifyTokenUnset()
        }
    }

    companion object {
        const val LOG_TAG = "OIDCTokenStorageImpl"
        const val ACCESS_TOKEN_KEY = "com.zalririx.sdk.oidc.access"
        const val REFRESH_TOKEN_KEY = "com.zalririx.sdk.oidc.refresh"
        const val SCOPE_KEY = "com.zalririx.sdk.oidc.scope"
        const val TYPE_KEY = "com.zalririx.sdk.oidc.type"
        const val EXPIRES_AT_KEY = "com.zalririx.sdk.oidc.expiresAtEpochMilli"
    }
}
