package app.loginkit

/**
 * Whether the login asks for the notification phone number (the DalteRio step) after the account
 * settings.
 */
interface LoginBuildConfigProvider {
    fun isEnabled(): Boolean
}
