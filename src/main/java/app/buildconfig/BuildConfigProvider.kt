package app.buildconfig

/**
 * The build's settings: the app's name and domain, its OAuth client ids, the API base URL, and
 * whether this is a debug build.
 */
interface BuildConfigProvider {
    fun appName(): String

    fun appDomain(): String

    fun useAlternativeClientId(): Boolean

    fun alternativeClientId(): String

    fun defaultClientId(): String

    fun getApiBaseUrl(): java.net.URL

    fun isDebug(): Boolean
}
