/*
 * Decides whether a phone number string is acceptable. Numbers with the test prefix only need to
 * meet the minimum length. All others are parsed with libphonenumber for the locale's country, and
 * their national number must meet the same minimum. A parse failure is logged and counts as
 * invalid.
 */
package app.phone

import timber.log.Timber
import com.zalririx.androidkit.login.phonenumber.model.PhoneNumber
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.NumberParseException
import java.util.Locale

class PhoneNumberValidator(
    private val phoneNumberUtil: PhoneNumberUtil,
    private val locale: Locale,
)
{
    /**
     * Counts every character of the given string, including the prefix, against the minimum.
     */
    private fun isLongEnough( phoneNumber: String ) = phoneNumber.length >= PhoneNumber.NUMBER_MINIMUM_LENGTH

    fun isValidPhoneNumber( phoneNumber: String ) = if( phoneNumber.startsWith(PhoneNumber.TEST_NUMBER_PREFIX) )
                                                        isLongEnough( phoneNumber )
                                                    else
                                                        //  other numbers are parsed for the
                                                        //  locale's country first.
                                                    try
                                                    {
                                                        // The locale's country serves as the default region
                                                        // for numbers written without an international
                                                        // prefix.
                                                        val n = phoneNumberUtil.parse(
                                                                phoneNumber,
                                                                locale.country
                                                            )
                                                            .getNationalNumber()
                                                        // The national number is numeric, so its string
                                                        // omits the country code and any leading zeros
                                                        // before the length is counted.
                                                        isLongEnough( n.toString() )
                                                    }
                                                    catch ( e: NumberParseException )
                                                    {
                                                        Timber.i( "Can't parse the phone number: ${e.message}" )
                                                        // Parse errors are not passed on; the caller only
                                                        // sees invalid.
                                                        false
                                                    }
}
