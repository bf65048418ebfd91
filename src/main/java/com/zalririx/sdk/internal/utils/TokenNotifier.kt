/*
 * Base for token stores that keeps a list of TokenStorageListener and lets subclasses notify those
 * listeners when a token is saved or cleared. Listeners are added under the list's lock. Each
 * notify call copies the list under that lock and then calls the listeners on the copy with no
 * lock held, so a listener added during a callback is not called in the current pass.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import java.util.ArrayList
import java.util.Collections

abstract class TokenNotifier {
    private val listeners: MutableList<TokenStorageListener> =
        Collections.synchronizedList(mutableListOf())

    abstract fun saveToken(authToken: ZalririxAuthorizationToken, expiresAt: Instant)
    abstract fun loadToken(): ZalririxAuthorizationToken?
    abstract fun clearToken(notifyListeners: Boolean)

    /**
     * Add a listener for token changes.
     *
     * Saving the token, or clearing it with notification, triggers those listeners.
     */
    fun addTokenListener(tokenListener: TokenStorageListener) {
        synchronized(listeners) {
            listeners.add(tokenListener)
        }
    }

    protected fun notifyTokenUpdated(newToken: ZalririxAuthorizationToken) {
        snapshotListeners().forEach { it.onTokenUpdated(newToken) }
    }

    protected fun notifyTokenCleared() {
        snapshotListeners().forEach { it.onTokenCleared() }
    }

    private fun snapshotListeners(): List<TokenStorageListener> {
        synchronized(listeners) {
            return Collections.synchronizedList(ArrayList(listeners))
        }
    }
}
