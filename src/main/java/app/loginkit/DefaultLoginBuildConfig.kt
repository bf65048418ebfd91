package app.loginkit

/**
 * The build's login flag: this build does not ask for the notification phone number after the
 * account settings.
 */
class DefaultLoginBuildConfig(private val enabled: Boolean = false) : LoginBuildConfigProvider {
    override fun isEnabled(): Boolean = enabled
}
