package com.zalririx.sdk.api

import com.zalririx.sdk.api.services.authentication.AuthState

/**
 * reflects the current state of authentication for a users device.
 *
 */
interface ZalririxAuth {

    /**
     * Get the state of authentication for the device
     *
     */
    val currentAuthState: AuthState

    /**
     * logout of the sdk
     *
     */
    @Throws(IllegalStateException::class)
    fun logout(): Unit

    /**
     * Register an auth listener
     *
     */
    fun registerAuthListener(authListener: AuthListener)

    /**
     * Unregister an auth listener
     *
     */
    fun unregisterAuthListener(authListener: AuthListener)
}
