package app.buildconfig

import java.net.URL

/**
 * The build's settings. Each one can be given as a system property "zalririx.<name>", which is how
 * runs and tests point the API at the backend stand-in.
 */
class BuildConfigProviderImpl : BuildConfigProvider {
    override fun appName(): String = setting("appName", "zalririx")

    override fun appDomain(): String = setting("appDomain", "zalririx")

    override fun useAlternativeClientId(): Boolean = setting("useAlternativeClientId", "false").toBoolean()

    override fun alternativeClientId(): String = setting("alternativeClientId", "zalririx-android-alt")

    override fun defaultClientId(): String = setting("defaultClientId", "zalririx-android")

    override fun getApiBaseUrl(): URL = URL(setting("apiBaseUrl", "https://backend.example/"))

    override fun isDebug(): Boolean = setting("debug", "false").toBoolean()

    private fun setting(name: String, default: String): String = System.getProperty("zalririx.$name") ?: default
}
