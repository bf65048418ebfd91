/*
 * Builds AppInfoProvider from one BuildConfigProvider that also feeds its name, domain and client
 * id providers, then checks that getAppInfo, a suspend call run under runBlocking, reports the
 * build's values.
 */
package app.info

import app.buildconfig.BuildConfigProvider
import app.sdkconfig.AppDomainProvider
import app.sdkconfig.AppNameProvider
import app.sdkconfig.ClientIdProvider
import app.sentry.SentryAppDomainSetter
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The application info the SDK is configured with, from the build's settings. */
class AppInfoProviderTest {

    /**
     * Returns fixed values and varies only the alternative flag, so the two distinct client ids
     * show which one the provider picked.
     */
    private class Build(private val alternative: Boolean) : BuildConfigProvider {
        override fun appName() = "travel-app"
        override fun appDomain() = "ch"
        override fun useAlternativeClientId() = alternative
        override fun alternativeClientId() = "client-alt"
        override fun defaultClientId() = "client-default"
        override fun getApiBaseUrl() = URL("http://127.0.0.1:8080/")
        override fun isDebug() = true
    }

    private fun provider(build: BuildConfigProvider) = AppInfoProvider(
        build, AppNameProvider(build), AppDomainProvider(build), ClientIdProvider(build), SentryAppDomainSetter(),
    )

    @Test
    fun infoCarriesTheBuildsNameDomainAndChosenClientId() = runBlocking {
        val info = provider(Build(alternative = false)).getAppInfo()
        assertEquals("travel-app", info.appName.value)
        assertEquals("ch", info.appDomain.value)
        assertEquals("client-default", info.clientId.value)

        // With the flag set, the alternative id wins; getApiBaseUrl carries the build's URL
        // unchanged.
        assertEquals("client-alt", provider(Build(alternative = true)).getAppInfo().clientId.value)
        assertEquals("http://127.0.0.1:8080/", provider(Build(false)).getApiBaseUrl().url.toString())
    }
}
