/*
 * Suspending get/set pairs for four contact fields, four field requirements and the date-of-birth
 * settings; each setter takes a non-null value while each getter returns a nullable one.
 */
package userdetails

import com.zalririx.common.domain.model.ConfigRequirement
import com.zalririx.common.model.DateOfBirthSettings

/**
 * Stores the user's contact details and the requirement of each field, as
 * PreferencesUserDetailsStore keeps them. A value never set reads as null.
 */
interface JsonPreferenceStore {
    /**
     * Because the parameter is non-null, this interface offers no way to clear a field back to
     * null once written.
     */
    suspend fun setPhoneNumber(value: String)
    suspend fun setEmailAddress(value: String)
    suspend fun setFirstName(value: String)
    suspend fun setLastName(value: String)
    suspend fun getPhoneNumber(): String?
    suspend fun getEmailAddress(): String?
    suspend fun getFirstName(): String?
    suspend fun getLastName(): String?
    suspend fun setEmailRequirement(requirement: ConfigRequirement)
    /**
     * The phone number is the only contact field without a requirement getter and setter in this
     * interface.
     */
    suspend fun getEmailRequirement(): ConfigRequirement?
    suspend fun setFirstNameRequirement(requirement: ConfigRequirement)
    suspend fun setLastNameRequirement(requirement: ConfigRequirement)
    suspend fun getFirstNameRequirement(): ConfigRequirement?
    suspend fun getLastNameRequirement(): ConfigRequirement?
    suspend fun getDateOfBirthRequirement(): ConfigRequirement?
    suspend fun setDateOfBirthRequirement(requirement: ConfigRequirement)
    suspend fun setDateOfBirthSettings(settings: DateOfBirthSettings)
    suspend fun getDateOfBirthSettings(): DateOfBirthSettings?
}
