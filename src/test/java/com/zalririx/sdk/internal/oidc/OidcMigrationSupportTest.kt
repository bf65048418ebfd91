/*
 * Runs OidcMigrationSupport.clearOldTokenFollowingMigration against real shared preferences to
 * check when a token from before the OpenID Connect migration is removed. setUp runs before each
 * test and registers a listener that counts clear notifications from the old TokenStorage.
 * migration wires that storage, OpenID Connect token storage and device id storage with a given
 * Session, a loopback Retrofit and an unconfined scope. The returned Result fails with the
 * precondition that was missing: an old token, or an OpenID Connect session.
 */
package com.zalririx.sdk.internal.oidc

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport.ClearTokenError
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.DeviceIdStorageImpl
import com.zalririx.sdk.internal.utils.OpenIdConnectTokenStorage
import com.zalririx.sdk.internal.utils.TokenStorage
import com.zalririx.sdk.internal.utils.TokenStorageListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OidcMigrationSupportTest {
    private lateinit var preferences: SharedPreferences
    private lateinit var oldTokens: TokenStorage
    /**
     * Gets one entry per onTokenCleared call from the old storage, so the tests can count
     * notifications.
     */
    private val cleared = mutableListOf<Unit>()

    @Before
    fun setUp() {
        preferences = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("migration", Context.MODE_PRIVATE)
        // The old token storage, the OpenID Connect token storage and the device id storage all
        // read the same migration preferences file.
        oldTokens = TokenStorage(provider())
        oldTokens.addTokenListener(object : TokenStorageListener {
            override fun onTokenUpdated(token: ZalririxAuthorizationToken) = Unit
            override fun onTokenCleared() {
                cleared += Unit
            }
        })
    }

    private fun provider() = object : SharedPreferencesProvider {
        override val sharedPreferences: SharedPreferences = preferences
    }

    /**
     * Dispatchers.Unconfined runs coroutines started in this scope on the calling thread until
     * their first suspension.
     */
    private fun migration(session: Session) = OidcMigrationSupport(
        ZalririxSdkParameters(AppDomain.of("test"), AppName.of("Test"), "http://127.0.0.1/", authorizationStyle = PlainAuthorizationStyle()),
        oldTokens,
        OpenIdConnectTokenStorage(provider()),
        DeviceIdStorageImpl(preferences),
        Retrofit.Builder().baseUrl("http://127.0.0.1/").build(),
        session,
        CoroutineScope(Dispatchers.Unconfined),
    )

    /**
     * user throws if it is read, so these objects act only as session types, and plainSession is
     * not an OpenIdConnectSession.
     */
    private val plainSession = object : Session {
        override val user: User get() = error("not used")
        override fun logout() = Unit
    }

    private val oidcSession = object : OpenIdConnectSession {
        override val user: User get() = error("not used")
        override fun logout() = Unit
    }

    @Test
    fun withoutAnOldTokenNothingIsCleared() {
        val result = migration(oidcSession).clearOldTokenFollowingMigration()

        // With nothing saved in the old storage, the call fails with MissingOldToken.
        assertEquals(ClearTokenError.MissingOldToken, result.exceptionOrNull())
    }

    @Test
    fun theOldTokenStaysUntilAnOpenIdConnectSessionExists() {
        oldTokens.saveToken(UserAuthorizationToken.create("old"), Instant.now())

        // A plain Session is not enough, so the call fails with MissingOIDCSession and the old
        // token stays.
        val result = migration(plainSession).clearOldTokenFollowingMigration()

        assertEquals(ClearTokenError.MissingOIDCSession, result.exceptionOrNull())
        assertEquals("old", oldTokens.loadToken()?.value())
    }

    @Test
    fun theOldTokenIsClearedQuietlyOnceMigrated() {
        oldTokens.saveToken(UserAuthorizationToken.create("old"), Instant.now())

        val result = migration(oidcSession).clearOldTokenFollowingMigration()

        assertTrue(result.isSuccess)
        assertNull(oldTokens.loadToken())
        // Success removes the old token without firing onTokenCleared, so the count stays 0.
        assertEquals(0, cleared.size)
    }
}
