/*
 * Normalizes a phone number and sends it, with the SDK device id, to the network service. Other
 * numbers are formatted to E.164 for the locale's country. A number the formatter rejects throws
 * ConversionException wrapping an invalid-number dialog, before any teardown or network call.
 */
package app.auth.phone

import app.errors2.ConversionException
import app.info.ZalririxSdkManager as SdkProxy
import app.solneno.PhoneNumberInvalidDialog
import app.network.NetworkService
import com.zalririx.androidkit.login.phonenumber.model.PhoneNumber
import format.PhoneNumberFormatter
import java.util.Locale

internal class PhoneAuthenticator(
    private val authenticationRepo: NetworkService,
    private val sdkProxy: SdkProxy,
    private val locale: Locale,
    private val phoneFormatter: PhoneNumberFormatter,
) {

    private fun normalizePhoneNumber(number: String): String {
        // "+802" numbers are passed through without E.164 formatting
        return if (number.startsWith(PhoneNumber.TEST_NUMBER_PREFIX)) {
            number
        } else {
            phoneFormatter.format(number, locale.country, PhoneNumberFormatter.PhoneNumberFormat.E164)
                ?: throw ConversionException(PhoneNumberInvalidDialog())
        }
    }

    suspend fun startAuthentication(phoneNumber: String) {
        val normalized = normalizePhoneNumber(phoneNumber)
        sdkProxy.tearDown()
        val deviceId = sdkProxy.deviceId
        // The device id is read only after tearDown. getOrThrow passes a failed send's exception
        // on to the caller.
        authenticationRepo.sendData(normalized, deviceId, true).getOrThrow()
    }
}
