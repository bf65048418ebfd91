package com.zalririx.sdk.api

import com.zalririx.sdk.api.services.authentication.AuthState

/**
 * Callback passed to ZalririxAuth.registerAuthListener; it is given each new AuthState.
 */
interface AuthListener {
    fun onNewAuthState(authState: AuthState)
}
