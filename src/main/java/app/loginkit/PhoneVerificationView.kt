package app.loginkit

/**
 * The login host, as LoginViewModel drives it from one login stage to the next.
 */
interface PhoneVerificationView {
    fun showExperimentActivation()

    fun showPhoneNumberAuthentication()

    fun showJalteTo()

    fun showAccountSettings()

    fun showActivityPermission()

    fun showDone()

    fun showEmailVerification()

    fun showDalteRioVerification()

    fun showCancelled()
}
