package loginflow

import com.zalririx.common.domain.model.Country

/**
 * The login host, as its screens ask it for the next screen and for the country picked on the
 * country code screen.
 */
interface LoginNavigator {
    fun showPhoneNumberScreen(phoneNumber: String)

    fun showCountryCodeSelection()

    fun onCountrySelected(country: Country)

    fun getSelectedCountry(): Country?

    fun showEmailPinVerification(email: String, tokenTemplate: String)

    fun showPhoneNumberPinVerification(phoneNumber: String, tokenTemplate: String)

    fun showSolraLinSignUp()

    fun showJalteTo()

    fun showAccountSettings()

    fun showActivityPermission()

    /** A screen's stage is done (an experiment activated): the flow moves on to the next stage. */
    fun onStageCompleted()
}
