/*
 * Parses a phone number against a region code with libphonenumber and re-renders it in
 * international or E.164 form, logging at info level and returning null when parsing fails.
 */
package format

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import timber.log.Timber

class PhoneNumberFormatter(private val phoneNumberUtil: PhoneNumberUtil) {

    /**
     * Limits callers to the two library formats that this wrapper exposes.
     */
    enum class PhoneNumberFormat(val libFormat: PhoneNumberUtil.PhoneNumberFormat) {
        INTERNATIONAL(PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL),
        E164(PhoneNumberUtil.PhoneNumberFormat.E164),
    }

    fun format(
        number: String,
        countryCode: String,
        format: PhoneNumberFormat = PhoneNumberFormat.INTERNATIONAL
    ): String? =
        try {
            // Only NumberParseException is caught, so any other exception propagates to the
            // caller.
            val phone: Phonenumber.PhoneNumber = phoneNumberUtil.parse(number, countryCode)
            phoneNumberUtil.format(phone, format.libFormat)
        } catch (e: NumberParseException) {
            Timber.i(
                "Can't format the phone number: ${e.message}; " +
                    "Input number: $number, countryCode: $countryCode"
            )
            null
        }
}
