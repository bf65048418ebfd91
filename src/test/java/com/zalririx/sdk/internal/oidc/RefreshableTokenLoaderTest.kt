/*
 * Checks how RefreshableTokenLoader hands out the stored OpenID Connect access token. A token that
 * is still valid comes back unchanged. An expired one is refreshed through the token service with
 * its own refresh token, and the outcome of that refresh decides what the storage keeps. Each test
 * puts a token into a real OpenIdConnectTokenStorage backed by Robolectric shared preferences,
 * sets the canned answer of RecordingSts, then builds a fresh loader and reads the token.
 * RecordingSts records each refresh as a refresh-token/client-id pair and throws on any call the
 * test did not set up, so an unplanned refresh, exchange or revocation fails the test.
 */
package com.zalririx.sdk.internal.oidc

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.adapters.TokenService
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.oidc.Audience
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.OpenIdConnectTokenStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefreshableTokenLoaderTest {
    /**
     * Assigned in setUp before each test, because it needs the Robolectric application context.
     */
    private lateinit var storage: OpenIdConnectTokenStorage
    /**
     * The same instance backs every loader a test builds, so its refreshCalls can be checked after
     * the loader has run.
     */
    private val sts = RecordingSts()
    /**
     * Its client id "client" is what a refresh must carry, as the first test asserts through the
     * recorded pair.
     */
    private val parameters = ZalririxSdkParameters(
        appDomain = AppDomain.of("test"),
        appName = AppName.of("Test"),
        zalririxServerUrl = "http://127.0.0.1/",
        authorizationStyle = OpenIdConnectAuthorizationStyle(ClientId("client"), URL("http://127.0.0.1/sts/")),
    )

    @Before
    fun setUp() {
        val preferences = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("tokens", Context.MODE_PRIVATE)
        storage = OpenIdConnectTokenStorage(object : SharedPreferencesProvider {
            override val sharedPreferences: SharedPreferences = preferences
        })
    }

    /**
     * A new loader is built per call over the shared storage and STS; Dispatchers.Unconfined
     * starts launched work in the calling thread, and SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    private fun loader() = RefreshableTokenLoader(
        storage, sts, parameters, ControlledRunner(), CoroutineScope(SupervisorJob() + Dispatchers.Unconfined),
    )

    /**
     * The refresh token is derived from the name, so "old" gives "refresh-old" and a test can see
     * which token was refreshed; expiresIn -1_000 gives a token that expired a second ago,
     * 3_600_000 one valid for an hour.
     */
    private fun token(name: String, expiresIn: Long) = OpenIdConnectAccessToken(
        accessToken = name,
        refreshToken = "refresh-$name",
        scope = "openid",
        type = "Bearer",
        expiresAt = Instant.now().add(Duration.ofMillis(expiresIn)),
    )

    @Test
    fun expiredTokenIsRefreshedWithItsRefreshTokenAndStored() {
        storage.save(token("old", expiresIn = -1_000), Instant.now())
        sts.result = TokenService.TokenRefreshResult.TokenRefreshSuccess(token("new", expiresIn = 3_600_000))

        val loaded = loader().getAccessToken()

        assertEquals("new", loaded?.value())
        // Exactly one refresh, using the stored token's refresh token and the parameters' client
        // id.
        assertEquals(listOf("refresh-old" to "client"), sts.refreshCalls)
        assertEquals("new", storage.loadToken()?.value())
    }

    @Test
    fun validTokenIsHandedOutWithoutRefresh() {
        storage.save(token("current", expiresIn = 3_600_000), Instant.now())

        assertEquals("current", loader().getAccessToken()?.value())
        // An empty list proves no call reached the STS; with result left null, a call would have
        // thrown as well.
        assertEquals(emptyList<Pair<String, String>>(), sts.refreshCalls)
    }

    @Test
    fun refreshRefusedWithInvalidGrantLogsOut() {
        storage.save(token("old", expiresIn = -1_000), Instant.now())
        sts.result = TokenService.TokenRefreshResult.TokenRefreshFailure(
            OpenIdConnectAuthError(OpenIdConnectAuthError.Type.INVALID_GRANT, "refresh token revoked", null),
        )

        val loaded = loader().getAccessToken()

        // On an invalid grant the loader still returns the expired token it read, while the
        // storage ends up empty.
        assertEquals("old", loaded?.value())
        assertNull(storage.loadToken())
    }

    @Test
    fun networkFailureOfARefreshKeepsTheStoredToken() {
        storage.save(token("old", expiresIn = -1_000), Instant.now())
        sts.result = TokenService.TokenRefreshResult.TokenRefreshFailure(
            OpenIdConnectAuthError(OpenIdConnectAuthError.Type.NETWORK_ERROR, "offline", null),
        )

        loader().getAccessToken()

        // A network error leaves the stored token in place, so a later call can try the refresh
        // again.
        assertEquals("old", storage.loadToken()?.value())
    }

    /** The STS as seen through TokenService: it answers refreshes with the result set here. */
    private class RecordingSts : TokenService {
        /**
         * Null means no refresh is expected: refreshAccessToken then throws through error.
         */
        var result: TokenService.TokenRefreshResult? = null
        val refreshCalls = mutableListOf<Pair<String, String>>()

        override suspend fun refreshAccessToken(refreshToken: String, clientId: ClientId): TokenService.TokenRefreshResult {
            refreshCalls += refreshToken to clientId.value
            return result ?: error("no refresh expected")
        }

        override suspend fun exchangeSubjectToken(
            oidcSubjectToken: SubjectToken,
            audience: Audience,
            idPHint: IdPHint,
            deviceId: String,
            clientId: ClientId,
        ): TokenService.TokenRefreshResult = error("no exchange expected")

        override suspend fun revokeRefreshToken(refreshToken: String, clientId: ClientId): TokenService.TokenExchangeResult =
            error("no revocation expected")
    }
}
