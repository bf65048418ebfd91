/*
 * Checks how a RotatingAuthorizationStyle drives the SDK's auth state: an initial token signs the
 * user in, a null one leaves them signed out, logout signs out, and a style replaced by a later
 * build no longer feeds tokens into storage. Listener calls go into a LinkedBlockingQueue so the
 * test thread can wait for each state with a timeout. SdkOnDevice drops the SDK before and after
 * each test, so each test starts without an instance.
 */
package com.zalririx.sdk.internal

import android.app.Application
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import com.zalririx.sdk.api.services.authentication.AuthState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZalririxSdkAuthTest : SdkOnDevice() {
    /**
     * Builds with a rotating style whose starting token is the given one, null meaning no token at
     * all.
     */
    private fun build(token: String?): ZalririxSdk = build { authorizationStyle(RotatingAuthorizationStyle(TokenAndHeaders(token = token))) }

    @Test
    fun aRotatingTokenSignsTheUserInAndLogoutSignsOut() {
        val sdk = build("token-1")
        val states = LinkedBlockingQueue<AuthState>()
        // On registering, the listener is told the current state, which is what the first poll
        // waits for.
        sdk.registerAuthListener { states.put(it) }

        assertTrue(states.poll(5, TimeUnit.SECONDS) is AuthState.Authorized)
        assertTrue(sdk.getCurrentAuthState() is AuthState.Authorized)

        sdk.logout()

        assertTrue(states.poll(5, TimeUnit.SECONDS) is AuthState.Unauthorized)
        assertTrue(sdk.getCurrentAuthState() is AuthState.Unauthorized)
    }

    @Test
    fun aListenerHearsOfAStateOnlyWhenItChanges() {
        val sdk = build(null)
        val states = LinkedBlockingQueue<AuthState>()
        sdk.registerAuthListener { states.put(it) }
        assertTrue(states.poll(5, TimeUnit.SECONDS) is AuthState.Unauthorized)

        // A second sign-out while signed out is not reported again.
        sdk.logout()

        // poll gives null when nothing arrives within 500 ms, so null means the second sign-out
        // was not reported.
        assertEquals(null, states.poll(500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun tokensOfAReplacedRotatingStyleAreNoLongerTaken() = runBlocking {
        val oldUpdates = MutableSharedFlow<TokenAndHeaders>()
        build { authorizationStyle(RotatingAuthorizationStyle(TokenAndHeaders(token = "token-1"), oldUpdates)) }
        // Waits until the first SDK is collecting from oldUpdates, so the build below replaces a
        // style that is already listening.
        withTimeout(5_000) { oldUpdates.subscriptionCount.first { it > 0 } }
        // The cast reaches the implementation's component to read the stored token directly.
        val sdk = build("token-2") as ZalririxSdkImpl

        // the second emit waits until a collector still there has taken the first
        repeat(2) { oldUpdates.emit(TokenAndHeaders(token = "token-old")) }

        // If a collector of the old flow still fed the storage, the last saved token would be
        // token-old instead of token-2.
        assertEquals("token-2", sdk.zalririxSdkComponent.tokenStorage().loadToken()?.value())
    }
}
