/*
 * Checks the phone number validator, built on libphonenumber's shared PhoneNumberUtil and a Swiss
 * German locale, against national, international, unparsable, too-short and prefixed input.
 */
package app.phone

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The login's phone number check: parsed for the locale's country, at least three digits. */
class PhoneNumberValidatorTest {

    /**
     * The locale's country, CH, is what a number written without a leading plus is read against.
     */
    private val validator = PhoneNumberValidator(PhoneNumberUtil.getInstance(), Locale("de", "CH"))

    @Test
    fun nationalNumberOfTheLocalesCountryIsValid() {
        assertTrue(validator.isValidPhoneNumber("079 123 45 67"))
        assertTrue(validator.isValidPhoneNumber("+41 79 123 45 67"))
    }

    @Test
    fun unparsableOrTooShortNumberIsInvalid() {
        assertFalse(validator.isValidPhoneNumber("not a number"))
        assertFalse(validator.isValidPhoneNumber("12"))
    }

    @Test
    fun internationalFreephonePrefixSkipsParsing() {
        // "+802" holds three digits and passes, while "+80" holds two and fails.
        assertTrue(validator.isValidPhoneNumber("+802"))
        assertFalse(validator.isValidPhoneNumber("+80"))
    }
}
