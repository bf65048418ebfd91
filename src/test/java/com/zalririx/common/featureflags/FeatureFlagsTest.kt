/*
 * Builds a FeatureFlagResolver from a remote config provider, the user's client options and the
 * build configuration, then reads each flag's first emitted value. In a release build, a phased
 * release with is_available true reads as on even with is_enabled false. An unavailable, truncated
 * or unset remote key reads as off. A development build, switched on by a system property, turns
 * on every flag tried except one whose audience is Nobody. The client options repository and the
 * remote config singleton outlive each test, so each test sets what it reads.
 */
package com.zalririx.common.featureflags

import app.featureflags.BuildConfiguration
import app.featureflags.FeatureFlags
import app.featureflags2.FirebaseFlagEnabledProvider
import app.featureflags2.UserClientOptionsFlagProvider
import app.featureflags2.UserClientOptionsRepositoryImpl
import app.featureflags3.FeatureFlagResolver
import app.featureflags3.RemoteConfigRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.zalririx.common.featureflags.domain.model.FeatureFlagAudience
import com.zalririx.common.featureflags.domain.model.FeatureFlagConfig
import com.zalririx.common.featureflags.domain.model.FeatureFlagUniqueKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's feature flags as the resolver reads them: by audience, remote config JSON and the user's client options. */
class FeatureFlagsTest {
    /**
     * Holds the user's client options that UserClientOptionsFlagProvider reads; the release test
     * fills it before resolving.
     */
    private val clientOptions = UserClientOptionsRepositoryImpl()

    private val remoteConfig = object : RemoteConfigRepository {
        // Emits the one remote config singleton, so the defaults a test sets on it are what the
        // provider reads.
        override val remoteConfigFlow = flowOf(FirebaseRemoteConfig.getInstance())
    }

    /**
     * A new resolver for each call; Dispatchers.Unconfined starts the provider's work in the
     * calling thread inside runBlocking.
     */
    private fun resolver() = FeatureFlagResolver(
        FirebaseFlagEnabledProvider(remoteConfig, Dispatchers.Unconfined, Gson()),
        UserClientOptionsFlagProvider(clientOptions),
        BuildConfiguration(),
    )

    /**
     * Test-only flags use the anonymous phased release audience, so their value comes from the
     * remote config.
     */
    private fun remote(key: String) = FeatureFlagConfig(FeatureFlagUniqueKey(key), FeatureFlagAudience.AnonymousPhasedRelease)

    /**
     * Blocks for each flag's first value in turn, so the result list lines up with the arguments.
     */
    private fun FeatureFlagResolver.on(vararg flags: FeatureFlagConfig) = flags.map { runBlocking { evaluate(it).first() } }

    @Test
    fun aReleaseBuildReadsPhasedReleasesFromTheRemoteConfigAndTheUsersClientOptions() {
        // The three keys cover an available flag, an unavailable one and a truncated JSON string.
        FirebaseRemoteConfig.getInstance().apply {
            setDefaultsAsync(
                mapOf(
                    "flagsTestAvailable" to """{"is_enabled":false,"is_available":true}""",
                    "flagsTestOff" to """{"is_enabled":false,"is_available":false}""",
                    "flagsTestMalformed" to """{"is_enabled":true""",
                ),
            )
            activate()
        }
        // Turning customerCareSelfService on through the user's client options is what makes that
        // flag read true below.
        clientOptions.updateUserClientOptions(setOf("customerCareSelfService"))
        val flags = FeatureFlags.instance

        // In order: available on, unavailable off, malformed off, unset off, the client option on,
        // and two app flags with neither source off.
        assertEquals(
            listOf(true, false, false, false, true, false, false),
            resolver().on(
                remote("flagsTestAvailable"), remote("flagsTestOff"), remote("flagsTestMalformed"), remote("flagsTestUnset"),
                flags.customerCareSelfService, flags.motionData, flags.accessibilityStatementEnabled,
            ),
        )
    }

    @Test
    fun aDevelopmentBuildTurnsOnEveryFlagButThoseForNobody() {
        // Clearing the property in finally keeps the other test in release mode, whatever this
        // one's outcome.
        System.setProperty("zalririx.developmentBuild", "true")
        try {
            val nobody = FeatureFlagConfig(FeatureFlagUniqueKey("flagsTestNobody"), FeatureFlagAudience.Nobody)
            val flags = FeatureFlags.instance
            // The unset remote key and the three app flags all read true, while the Nobody
            // audience stays false.
            assertEquals(
                listOf(true, true, true, true, false),
                resolver().on(remote("flagsTestUnset"), flags.motionData, flags.appFeedEnabledE2E, flags.accessibilityStatementEnabled, nobody),
            )
        } finally {
            System.clearProperty("zalririx.developmentBuild")
        }
    }
}
