package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.internal.adapters.preferences.SharedPreferencesAdapter
import com.zalririx.sdk.internal.utils.OpenIdConnectTokenStorage
import com.zalririx.sdk.internal.utils.TokenNotifier
import com.zalririx.sdk.internal.utils.TokenStorage

/**
 * Tells whether the access token authorization style is still to be used:
 * a token is present in the access token storage and none in the OpenID Connect token storage.
 *
 * @return `true` if the access token authorization style is to be used.
 */
fun Context.useAccessTokenAuthStyle(): Boolean {
    // Both storages read through the same preferences adapter, so the two tokens are compared from
    // one store.
    val adapter = SharedPreferencesAdapter(this)
    val deprecatedAuth = TokenStorage(adapter)
    val modernAuth: TokenNotifier = OpenIdConnectTokenStorage(adapter)
    val deprecatedIsLoggedIn = deprecatedAuth.loadToken() != null
    val modernIsNotLoggedIn = modernAuth.loadToken() == null

    // Once an OpenID Connect token exists, a leftover access token no longer selects the old
    // style.
    return deprecatedIsLoggedIn && modernIsNotLoggedIn
}
