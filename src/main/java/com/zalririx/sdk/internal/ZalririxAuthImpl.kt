/*
 * Implements ZalririxAuth by forwarding every call to one AuthStateHandler: state reads, logout
 * through its session, and listener registration and removal.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.AuthListener
import com.zalririx.sdk.api.ZalririxAuth
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.utils.AuthStateHandler

internal class ZalririxAuthImpl(private val authStateHandler: AuthStateHandler) : ZalririxAuth {
    /**
     * Not cached, so each read returns whatever state the handler holds at that moment.
     */
    override val currentAuthState: AuthState
        get() = authStateHandler.currentAuthState

    override fun logout() {
        authStateHandler.session.logout()
    }

    override fun registerAuthListener(authListener: AuthListener) {
        authStateHandler.registerAuthListener(authListener)
    }

    override fun unregisterAuthListener(authListener: AuthListener) {
        authStateHandler.unregisterAuthListener(authListener)
    }
}
