package app.featureflags

/**
 * The kind of build the app runs as: development, end-to-end test or debug.
 */
class BuildConfiguration {
    val isDevelopmentBuild: Boolean = setting("developmentBuild")

    val isE2eBuild: Boolean = setting("e2eBuild")

    fun isDebug(): Boolean = setting("debug")

    private fun setting(name: String): Boolean = System.getProperty("zalririx.$name").toBoolean()
}
