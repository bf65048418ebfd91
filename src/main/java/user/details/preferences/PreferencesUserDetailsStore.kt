/*
 * Stores user contact details, per-field requirement levels and date-of-birth settings as strings
 * in a preferences repository. Each setter writes one key, and the matching getter reads that key
 * with an empty default, treating a failed read or an empty string as absent before converting it.
 * Requirements convert by enum constant name, and date-of-birth settings convert through Gson
 * JSON. Setters and getters share the companion object's keys, so each getter sees only what its
 * matching setter wrote.
 */
package user.details.preferences

import app.datastore.PreferencesRepository
import userdetails.JsonPreferenceStore
import timber.log.Timber
import com.zalririx.common.domain.model.ConfigRequirement
import com.zalririx.common.model.DateOfBirthSettings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class PreferencesUserDetailsStore(
    private val preferences: PreferencesRepository,
    private val gson: Gson
) : JsonPreferenceStore {

    /**
     * Setters do not validate their input, so storing an empty string makes the matching getter
     * report the value as absent.
     */
    override suspend fun setPhoneNumber(value: String) {
        preferences.putString(KEY_PHONE_NUMBER, value)
    }

    override suspend fun setEmailAddress(value: String) {
        preferences.putString(KEY_EMAIL_ADDRESS, value)
    }

    override suspend fun setFirstName(value: String) {
        preferences.putString(KEY_FIRST_NAME, value)
    }

    override suspend fun setLastName(value: String) {
        preferences.putString(KEY_LAST_NAME, value)
    }

    /**
     * The empty default and ifEmpty turn a missing key, a failed read and a stored empty string
     * into null, so after setPhoneNumber("") this getter returns null.
     */
    override suspend fun getPhoneNumber(): String? = preferences.getString(KEY_PHONE_NUMBER, "").getOrNull()?.ifEmpty { null }

    override suspend fun getEmailAddress(): String? = preferences.getString(KEY_EMAIL_ADDRESS, "").getOrNull()?.ifEmpty { null }

    override suspend fun getFirstName(): String? = preferences.getString(KEY_FIRST_NAME, "").getOrNull()?.ifEmpty { null }

    override suspend fun getLastName(): String? = preferences.getString(KEY_LAST_NAME, "").getOrNull()?.ifEmpty { null }

    /**
     * The enum constant name is what gets persisted, so renaming a ConfigRequirement constant
     * leaves earlier stored values unmatched by the valueOf calls in the getters.
     */
    override suspend fun setEmailRequirement(requirement: ConfigRequirement) {
        preferences.putString(KEY_IS_EMAIL_REQUIRED, requirement.name)
    }

    /**
     * valueOf is not guarded here, so a stored name matching no constant throws
     * IllegalArgumentException instead of returning null.
     */
    override suspend fun getEmailRequirement(): ConfigRequirement? =
        preferences.getString(KEY_IS_EMAIL_REQUIRED, "").getOrNull()?.ifEmpty { null }?.let { ConfigRequirement.valueOf(it) }

    override suspend fun setFirstNameRequirement(requirement: ConfigRequirement) {
        preferences.putString(KEY_IS_FIRST_NAME_REQUIRED, requirement.name)
    }

    override suspend fun setLastNameRequirement(requirement: ConfigRequirement) {
        preferences.putString(KEY_IS_LAST_NAME_REQUIRED, requirement.name)
    }

    override suspend fun getFirstNameRequirement(): ConfigRequirement? =
        preferences.getString(KEY_IS_FIRST_NAME_REQUIRED, "").getOrNull()?.ifEmpty { null }?.let { ConfigRequirement.valueOf(it) }

    override suspend fun getLastNameRequirement(): ConfigRequirement? =
        preferences.getString(KEY_IS_LAST_NAME_REQUIRED, "").getOrNull()?.ifEmpty { null }?.let { ConfigRequirement.valueOf(it) }

    override suspend fun getDateOfBirthRequirement(): ConfigRequirement? =
        preferences.getString(KEY_IS_DOB_REQUIRED, "").getOrNull()?.ifEmpty { null }?.let { ConfigRequirement.valueOf(it) }

    override suspend fun setDateOfBirthRequirement(requirement: ConfigRequirement) {
        preferences.putString(KEY_IS_DOB_REQUIRED, requirement.name)
    }

    /**
     * The whole settings object is serialised, so its fields must stay readable by Gson for
     * getDateOfBirthSettings to rebuild it.
     */
    override suspend fun setDateOfBirthSettings(settings: DateOfBirthSettings) {
        preferences.putString(KEY_DOB, gson.toJson(settings))
    }

    // Settings are stored as JSON; unreadable values are logged and treated as absent.
    override suspend fun getDateOfBirthSettings(): DateOfBirthSettings? =
        preferences.getString(KEY_DOB, "").getOrNull()?.ifEmpty { null }?.let {
            try {
                gson.fromJson(it, DateOfBirthSettings::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.d(e, "Unable to read DoB settings")
                null
            }
        }

    /**
     * These strings are the persisted key names, so changing one hides any data already stored
     * under the old name.
     */
    companion object {
        private const val KEY_PHONE_NUMBER = "key_phone_number"
        private const val KEY_EMAIL_ADDRESS = "key_email_address"
        private const val KEY_FIRST_NAME = "key_first_name"
        private const val KEY_LAST_NAME = "key_last_name"
        private const val KEY_IS_FIRST_NAME_REQUIRED = "key_is_first_name_required"
        private const val KEY_IS_LAST_NAME_REQUIRED = "key_is_last_name_required"
        private const val KEY_IS_EMAIL_REQUIRED = "key_is_email_required"
        private const val KEY_IS_DOB_REQUIRED = "key_is_dob_required"
        private const val KEY_DOB = "key_dob"
    }
}
