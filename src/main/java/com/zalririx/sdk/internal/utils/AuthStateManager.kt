/*
 * Derives an authorized or unauthorized state from whether a token is present, and pushes that
 * state to registered callbacks. Each callback runs on the SDK scope with the default dispatcher.
 * Subclasses supply the token and session, and the token-storage callbacks trigger a full
 * notification. A per-callback record of the last delivered state suppresses repeats of the same
 * kind unless forced. Every path that reads or writes that record holds `lock`, because the record
 * is a plain HashMap.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

internal abstract class AuthStateManager(
    private val unauthorizedContext: UnauthorizedContext,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider)
    : TokenStorageListener {

    private val listeners = ConcurrentLinkedQueue<(authState: AuthState) -> Unit>()
    private val initialListeners = ConcurrentLinkedQueue<(authState: AuthState) -> Unit>()
    /**
     * Only the kind of the last delivered state matters here. Session contents are never compared.
     */
    private val lastStates = HashMap<(authState: AuthState) -> Unit, AuthState?>()
    private val lock = Object()

    private fun notifyListener(authState: AuthState, listener: (authState: AuthState) -> Unit, initial: Boolean) {
        when (authState) {
            is AuthState.Authorized -> {
                // Example: the last state was Authorized and the new one is Authorized, so it is
                // skipped; a new Unauthorized is delivered. The state is recorded when the launch
                // is queued, before the callback has run.
                if (initial || lastStates[listener] !is AuthState.Authorized) {
                    sdkScope.launch(dispatcherProvider.default()) {
                        listener(authState)
                    }
                    lastStates[listener] = authState
                }
            }
            else -> {
                // Every non-Authorized state lands here and is compared against Unauthorized.
                if (initial || lastStates[listener] !is AuthState.Unauthorized) {
                    sdkScope.launch(dispatcherProvider.default()) {
                        listener(authState)
                    }
                    lastStates[listener] = authState
                }
            }
        }
    }

    /**
     * The state depends only on whether the token is null. The session is fetched only when a
     * token exists.
     */
    fun getAuthState(): AuthState {
        return if (this.getToken() != null) {
            AuthState.Authorized(this.getSession())
        } else {
            AuthState.Unauthorized(unauthorizedContext)
        }
    }

    abstract fun getToken(): ZalririxAuthorizationToken?

    abstract fun getSession(): Session

    /**
     * Dropping the recorded state means a listener added again gets a fresh delivery. Initial
     * listeners are not removed here.
     */
    fun removeListener(listener: (authState: AuthState) -> Unit) {
        synchronized(lock) {
            listeners.remove(listener)
            lastStates.remove(listener)
        }
    }

    fun registerInitialListener(listener: (authState: AuthState) -> Unit) {
        synchronized(lock) {
            initialListeners.add(listener)
            notifyListener(getAuthState(), listener, false)
        }
    }

    override fun onTokenUpdated(token: ZalririxAuthorizationToken) {
        notifyAllListeners()
    }

    override fun onTokenCleared() {
        notifyAllListeners()
    }

    fun addListener(listener: (authState: AuthState) -> Unit) {
        synchronized(lock) {
            listeners.add(listener)
            notifyListener(getAuthState(), listener, false)
        }
    }

    /**
     * With `force` set to true, each listener is called even if its last state had the same kind.
     */
    fun notifyListeners(force: Boolean = false) {
        synchronized(lock) {
            val authState = getAuthState()
            listeners.forEach {
                notifyListener(authState, it, force)
            }
        }
    }

    private fun notifyInitialListeners() {
        synchronized(lock) {
            val authState = getAuthState()
            initialListeners.forEach {
                notifyListener(authState, it, false)
            }
        }
    }

    /**
     * Initial listeners are notified first. Each group reads the state again under its own lock.
     */
    fun notifyAllListeners() {
        notifyInitialListeners()
        notifyListeners()
    }
}
