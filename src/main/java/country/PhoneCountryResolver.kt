/*
 * Turns a phone number string into a Country with region code and "+" calling code but no name.
 * First it tries to read the whole digitsOnly form as a calling code. If that fails, it parses the
 * number with libphonenumber, using the locale's country as the default region. Test numbers and
 * unparseable input give null.
 */
package country

import timber.log.Timber
import app.ui.ext.digitsOnly
import com.zalririx.androidkit.login.phonenumber.model.PhoneNumber
import com.zalririx.common.domain.model.Country
import com.zalririx.common.domain.model.PhoneCode
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Resolves the country of a phone number from its calling code, falling back
 * to parsing the number with the region of the given locale.
 */
class PhoneCountryResolver(
    private val phoneNumberUtil: PhoneNumberUtil,
    private val locale: Locale,
) {
    private fun isKnownCallingCode(possiblePhoneCode: String): Boolean {
        return try {
            // A value with no digits or too large for an Int throws NumberFormatException, which
            // counts as unknown here.
            val callingCode = parseCallingCode(possiblePhoneCode)
            phoneNumberUtil.getRegionCodeForCountryCode(callingCode) != "ZZ" // Unknown Region
        } catch (_: NumberFormatException) {
            false
        }
    }

    private fun parseCallingCode(possiblePhoneCode: String): Int {
        return possiblePhoneCode.digitsOnly().toInt()
    }

    fun resolveCountry(phoneNumber: String): Country? {
        // Test numbers are rejected before any parsing.
        if (phoneNumber.startsWith(PhoneNumber.TEST_NUMBER_PREFIX)) {
            return null
        }

        // For example, if digitsOnly gives 41, the code is known and resolves to "CH". A full
        // number such as 4179123 maps to "ZZ" and falls through to parsing.
        return if (isKnownCallingCode(phoneNumber)) {
            Country(
                regionCode = phoneNumberUtil.getRegionCodeForCountryCode(parseCallingCode(phoneNumber)),
                name = null,
                phoneCode = PhoneCode("+${parseCallingCode(phoneNumber)}")
            )
        } else {
            try {
                // The locale's region is used only when the number has no leading "+" code. A
                // parse failure is logged at info level and yields null.
                val number = phoneNumberUtil.parse(phoneNumber, locale.country)
                Country(
                    regionCode = phoneNumberUtil.getRegionCodeForCountryCode(number.countryCode),
                    name = null,
                    phoneCode = PhoneCode("+${number.countryCode}")
                )
            } catch (e: NumberParseException) {
                Timber.i(e.message)
                null
            }
        }
    }
}
