/*
 * Derives an authorized or unauthorized state from whether a token is present, publishes it
 * through a StateFlow and pushes changes to registered listeners. Token set and unset callbacks
 * trigger notifyAuthState, which updates the flow and then walks internal listeners before
 * external ones, under one lock. A shared map records the last state type each listener received,
 * so a listener is called only when that type changes unless forcing is requested. Callbacks are
 * launched on the main dispatcher in the SDK scope rather than invoked inline.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.AuthListener
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal abstract class AuthStateHandler(private val unauthorizedContext: UnauthorizedContext,
                                         private val sdkScope: CoroutineScope,
                                         private val dispatcherProvider: DispatcherProvider) : TokenListener {

  abstract val session: Session

  abstract val token: ZalririxAuthorizationToken?

  private val externalAuthListeners = ConcurrentLinkedQueue<AuthListener>()

  private val internalAuthListeners = ConcurrentLinkedQueue<AuthListener>()

  /**
   * Read and written only while holding authLock; both listener groups share it, so unregistering
   * from either group clears the entry.
   */
  private val notifiedListenerMap: HashMap<AuthListener, AuthState?> = HashMap()

  private val authLock = Object()

  val currentAuthState: AuthState
    get() {
      return if (token != null) {
        AuthState.Authorized(session)
      } else {
        AuthState.Unauthorized(unauthorizedContext)
      }
    }

  /**
   * Seeded with the state at first access; SYNCHRONIZED so concurrent first reads create only one
   * flow.
   */
  private val mutableAuthState: MutableStateFlow<AuthState> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    MutableStateFlow(
      currentAuthState
    )
  }

  val authState: StateFlow<AuthState> by lazy(LazyThreadSafetyMode.NONE) { mutableAuthState.asStateFlow() }

  fun notifyAuthState() {
    // The flow is updated outside authLock; each listener group then takes the lock separately.
    mutableAuthState.value = currentAuthState
    notifyAuthStateInternal()
    notifyAuthStateExternal()
  }

  private fun notifyAuthStateInternal() {
    synchronized(authLock) {
      val currentAuthState = currentAuthState

      internalAuthListeners.forEach { authListener ->
        notifyStateToListener(currentAuthState, authListener, false)
      }
    }
  }

  /**
   * forceNotify re-delivers the current state to every external listener, even one that already
   * received that state type.
   */
  fun notifyAuthStateExternal(forceNotify: Boolean = false) {
    synchronized(authLock) {
      val currentAuthState = currentAuthState

      externalAuthListeners.forEach { authListener ->
        notifyStateToListener(currentAuthState, authListener, forceNotify)
      }
    }
  }

  private fun notifyStateToListener(currentAuthState: AuthState, authListener: AuthListener, forceNotify: Boolean) {
    when (currentAuthState) {
      is AuthState.Authorized -> {
        // Example: a listener last given Unauthorized, or never notified (map value null), gets
        // called; one already given Authorized is skipped unless forceNotify.
        if (forceNotify || notifiedListenerMap[authListener] !is AuthState.Authorized) {
          sdkScope.launch(dispatcherProvider.main() + CoroutineName("authListener(Authorized)")) {
              Log.d("AuthStateHandler","authListener(Authorized)")
              authListener.onNewAuthState(currentAuthState)
          }
          // Recorded right after launching, before the callback runs, so a later call in the same
          // state won't schedule a duplicate.
          notifiedListenerMap[authListener] = currentAuthState
        }
      }
      else -> {
        if (forceNotify || notifiedListenerMap[authListener] !is AuthState.Unauthorized) {
          sdkScope.launch(dispatcherProvider.main() + CoroutineName("authListener(Unauthorized)")) {
              Log.d("AuthStateHandler","authListener(Unauthorized)")
              authListener.onNewAuthState(currentAuthState)
          }
          notifiedListenerMap[authListener] = currentAuthState
        }
      }
    }
  }

  override fun onTokenSet(token: ZalririxAuthorizationToken) {
    notifyAuthState()
  }

  override fun onTokenUnset() {
    notifyAuthState()
  }

  fun registerAuthListener(authListener: AuthListener) {
    synchronized(authLock) {
      externalAuthListeners.add(authListener)
      // A newly added listener with no map entry receives the current state right away.
      notifyStateToListener(currentAuthState, authListener, false)
    }
  }

  fun registerAuthListenerInternal(authListener: AuthListener) {
    synchronized(authLock) {
      internalAuthListeners.add(authListener)
      notifyStateToListener(currentAuthState, authListener, false)
    }
  }

  fun unregisterAuthListener(authListener: AuthListener) {
    synchronized(authLock) {
      externalAuthListeners.remove(authListener)
      notifiedListenerMap.remove(authListener)
    }
  }

  fun unregisterAuthListenerInternal(authListener: AuthListener) {
    synchronized(authLock) {
      internalAuthListeners.remove(authListener)
      notifiedListenerMap.remove(authListener)
    }
  }
}
