package ch.sbb.spc

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import y50.c_2

/**
 * Represents the user info of the logged in user.
 *
 * Parses the original JSON response with key names exactly as shown below.
 *
 * @sbb-suppress(KDOC_NO_CONSTRUCTOR_PROPERTY)
 */
data class UserInfo(
    /**
     * The given name of the user. (Key is "givenname").
     */
    @c_2("givenname")
    val firstName: String?,

    /**
     * The last name of the user. (Key is "sn").
     */
    @c_2("sn")
    val lastName: String?,

    /**
     * The [UserInfoGender] of the user. Mapped from the API item "gender".
     */
    @c_2("gender")
    val gender: UserInfoGender?,

    /**
     * The email address of the user. Can be null.
     */
    @c_2("contactEmail")
    val contactEmail: String?,

    /**
     * The salutation of the user.
     */
    @c_2("salutation")
    val salutation: String?,

    /**
     * The birthdate of the user as a string with format: yyyy-MM-dd. Can be null.
     *
     *
     * The user of this API accesses the value through the
     * [getBirthdate]
     * convenience method.
     */
    @c_2("birthdate")
    private val birthdate: String?,

    /**
     * The street of the user. Can be null.
     */
    @c_2("street")
    val street: String?,

    /**
     * The zip code / postal code of the user. Can be null.
     */
    @c_2("postalCode")
    val zipcode: String?,

    /**
     * The town of the user. Can be null.
     */
    @c_2("l")
    val town: String? = null,

    /**
     * The country of the user. Can be null.
     */
    @c_2("c")
    val country: String? = null,

    /**
     * The tkid of the user. Can be null.
     */
    @c_2("tkid")
    val tkid: String? = null,

    /**
     * The display language of the user. Can be null.
     */
    @c_2("displayLanguage")
    val displayLanguage: String? = null,

    /**
     * The title of the user (eg. "prof. dr."). Can be null.
     */
    @c_2("title")
    val title: String?,

    /**
     * The short care of information of the user (eg. "c/o John Doe"). Can be null.
     */
    @c_2("careOf")
    val careOf: String? = null,

    /**
     * The postbox of the user. Can be null.
     */
    @c_2("postbox")
    val postbox: String? = null,

    /**
     * The CKM number of the user. Can be null.
     */
    @c_2("ckmNumber")
    val ckmNumber: String? = null,

    /**
     * The OAuth roles of the user.
     */
    @c_2("roles")
    val roles: List<String>? = null,

    /**
     * The authentication E-Mail address.
     */
    @c_2("authenEmail")
    val authenEmail: String? = null,

    /**
     * The user id (Key is "sub").
     */
    @c_2("sub")
    val userID: String? = null,

    /**
     * The mobile number of the user. Can be null.
     */
    @c_2("mobile")
    val mobile: String? = null,

    /**
     * The last updated date of the user data as a string with format: "yyyy-MM-dd HH:mm:ss". Can be null.
     *
     *
     * The user of this API accesses the value through the
     * [getLastDataUpdate]
     * convenience method.
     */
    @c_2("lastDataUpdate")
    private val lastDataUpdate: String? = null,

    /**
     * A landline phone number entered by the user to be used as his contact phone number. Can be null.
     */
    @c_2("contactLandlinePhoneNumber")
    val contactLandlinePhoneNumber: String? = null,

    /**
     * A mobile phone number entered by the user to be used as his contact mobile phone number. Can be null.
     */
    @c_2("contactMobilePhoneNumber")
    val contactMobilePhoneNumber: String? = null,

    /**
     * The user's identity assurance level. Can be null.
     */

    @c_2("ial")
    val identityAssuranceLevel : IAL? = null,

    /**
     * Whether the user's contactMobilePhoneNumber is verified. Defaults to "false"
     */
    @c_2("contactMobilePhoneNumber_verified")
    val isContactMobilePhoneNumberVerified: Boolean = false,

    /**
     * The user's securityLevel. Can be null.
     */
    @c_2("securityLevel")
    val securityLevel: SecurityLevel? = null
) {

    /**
     * Whether the user's account is linked with a card, i.e. a CKM number is present.
     */
    val accountIsLinkedWithCard: Boolean
        get() = (this.ckmNumber != null) && (this.ckmNumber.isNotEmpty())

    /**
     * Parses this user's birthdate property and returns the result as a date.
     *
     * @return The birthdate property parsed into a Date, or null, if the birthdate is null or cannot be parsed.
     */
    fun getBirthdate(): Date? {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and is
        // not thread-safe. Locale.US keeps parsing independent of the device locale, and the
        // default time zone of the JVM applies.
        val dateFormat: DateFormat =
            SimpleDateFormat(BIRTHDATE_FORMAT_STRING, Locale.US)
        return if (birthdate == null) {
            null
        } else try {
            // parse reads from the start and ignores trailing text. Lenient parsing rolls
            // out-of-range fields over, so month 13 becomes January of the next year. An empty or
            // malformed string throws ParseException and yields null.
            dateFormat.parse(birthdate)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Parses this user's lastDataUpdate property and returns the result as a date.
     *
     * @return The lastDataUpdate property parsed into a Date, or null, if the lastDataUpdate is null or cannot be parsed.
     */
    fun getLastDataUpdate(): Date? {
        // This follows the same formatter rules as getBirthdate: one formatter per call, Locale.US
        // and the default time zone.
        val dateFormat: DateFormat =
            SimpleDateFormat(LAST_DATA_UPDATE_FORMAT_STRING, Locale.US)
        return if (lastDataUpdate == null) {
            null
        } else try {
            // A value without the time part fails the "HH:mm:ss" section and yields null. HH is
            // the 24-hour clock.
            dateFormat.parse(lastDataUpdate)
        } catch (e: ParseException) {
            null
        }
    }

    companion object {
        /**
         * These patterns must match the strings in the response. If they differ, the getters
         * return null for every value.
         */
        private const val LAST_DATA_UPDATE_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss"
        private const val BIRTHDATE_FORMAT_STRING = "yyyy-MM-dd"
    }
}
