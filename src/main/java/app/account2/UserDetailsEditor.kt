/*
 * Keeps a snapshot of the user's details plus pending edits and saves them together.
 * updateUserDetails trims and validates each edit against the community configuration, and
 * saveUserDetails merges the surviving edits over the snapshot, checks the result and sends it to
 * the repository. Callers should call updateUserDetails first, so saving starts from that
 * snapshot; otherwise the user is fetched. Edits stay after a successful save, so they keep
 * overriding the refreshed snapshot until clear runs.
 */
package app.account2

import app.errors2.ConversionException
import app.solneno.MissingUserDataDialog
import app.solneno.ReportMessageErrorDialog
import app.repository.CommunityRepository
import app.repository.UserRepository
import com.zalririx.common.domain.model.ConfigRequirement
import com.zalririx.common.domain.model.EmailAddress
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.domain.model.UserDetails
import com.zalririx.common.domain.model.UserDetailsUpdate
import kotlinx.coroutines.flow.first
import timber.log.Timber

class UserDetailsEditor(
    private val userDetailsRepository: UserRepository,
    private val communitiesRepository: CommunityRepository,
) : UserSettingsRepository {

    /**
     * Snapshot the edits are merged over; replaced by the server's response after each successful
     * save.
     */
    private var cachedDetails: UserDetails? = null

    /**
     * Pending edits; null means no usable edit, so the snapshot value is kept.
     */
    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private var dateOfBirth: ISO8601Date? = null

    private var userClassLevel: UserClassLevel? = null

    /**
     * Reads the current community config once with first() and turns each REQUIRED setting into a
     * validator flag; called afresh for every check, so each one sees the latest config.
     */
    private suspend fun loadValidator(): UserDetailsValidator {
        val appConfig = communitiesRepository.communityFlow().first()
        Timber.d("Account validator appConfig: $appConfig")
        return UserDetailsValidator(
            requiresFirstName = appConfig.firstName == ConfigRequirement.REQUIRED,
            requiresLastName = appConfig.lastName == ConfigRequirement.REQUIRED,
            requiresValidEmail = appConfig.financeEmail == ConfigRequirement.REQUIRED,
            requiresPhone = appConfig.dateOfBirth == ConfigRequirement.REQUIRED,
        )
    }

    override suspend fun updateUserDetails(
        userDetails: UserDetails,
        newFirstName: String?,
        newLastName: String?,
        newEmail: String?,
        newDateOfBirth: ISO8601Date?,
    ) {
        // Each edit is trimmed, blank becomes null, and a value the validator rejects is also
        // stored as null rather than raising an error.
        cachedDetails = userDetails
        firstName = newFirstName.trimOrNull().validateFirstName()
        lastName = newLastName.trimOrNull().validateLastName()
        email = newEmail.trimOrNull().validateEmail()
        dateOfBirth = newDateOfBirth.validateDate()
        // A class level set earlier wins; otherwise the snapshot's default is used.
        storeUserClassLevel(userClassLevel ?: userDetails.defaultClassLevel)
    }

    override suspend fun saveUserDetails(): Result<UserDetails> {
        // A failed fetch ends the save early with an error dialog, and no update is attempted.
        val details = cachedDetails ?: userDetailsRepository.fetchUser()
            .getOrElse { error ->
                Timber.e(error, "Getting user details has failed")
                return Result.failure(ConversionException(ReportMessageErrorDialog()))
            }
        val userDetailsUpdate = details.toUserDetailsUpdate()
        Timber.d("Save user details class: ${userDetailsUpdate.defaultClassLevel}")
        val validator = loadValidator()
        // The merged update is checked as a whole, so a rejected edit that fell back to an invalid
        // snapshot value still fails here.
        if (validator.isValidUserDetailsUpdate(userDetailsUpdate).not()) {
            return Result.failure(ConversionException(MissingUserDataDialog()))
        }
        return userDetailsRepository.updateUser(userDetailsUpdate)
            .onSuccess {
                cachedDetails = it
                Timber.d("Updated user details: ${it.firstName}")
            }
            .onFailure { Timber.e(it, "User details update has failed") }
    }

    /**
     * Each edit overrides its snapshot field only when non-null, e.g. edit firstName null and
     * snapshot "Ann" gives "Ann". Phone, language, acceptances and notification phone always come
     * from the snapshot.
     */
    private fun UserDetails.toUserDetailsUpdate() = UserDetailsUpdate(
        id = id,
        firstName = this@UserDetailsEditor.firstName ?: firstName,
        lastName = this@UserDetailsEditor.lastName ?: lastName,
        phone = phoneNumber,
        dateOfBirth = this@UserDetailsEditor.dateOfBirth ?: dateOfBirth,
        language = language,
        financeEmail = this@UserDetailsEditor.email?.let { EmailAddress(it) } ?: financeEmailAddress,
        acceptedGtcs = acceptedGtcs,
        acceptedPp = acceptedPp,
        notificationPhone = notificationPhone,
        defaultClassLevel = this@UserDetailsEditor.userClassLevel ?: defaultClassLevel,
    )

    private fun storeUserClassLevel(value: UserClassLevel?) {
        userClassLevel = value
        Timber.d("Class set: $value")
    }

    // Trimmed value, or null when missing or blank.
    private fun String?.trimOrNull(): String? = if (this?.trim().isNullOrBlank()) null else this?.trim()

    private suspend fun ISO8601Date?.validateDate(): ISO8601Date? = if (loadValidator().checkPhone(this?.value)) {
        this
    } else {
        Timber.d("dateOfBirth is incorrect: $this")
        null
    }

    private suspend fun String?.validateFirstName(): String? = if (loadValidator().checkFirstName(this)) {
        this
    } else {
        Timber.d("firstName is incorrect: $this")
        null
    }

    private suspend fun String?.validateLastName(): String? = if (loadValidator().checkLastName(this)) {
        this
    } else {
        Timber.d("lastName is incorrect: $this")
        null
    }

    private suspend fun String?.validateEmail(): String? =  if (loadValidator().checkEmail(this)) {
        this
    } else {
        Timber.d("email is incorrect: $this")
        null
    }

    /**
     * The stored level takes precedence over the snapshot default in both updateUserDetails and
     * the merged update.
     */
    override fun setUserClassLevel(value: UserClassLevel?) {
        storeUserClassLevel(value)
    }

    /** Forgets the snapshot and the edits, so the next user's save starts from that user's own details (log out). */
    fun clear() {
        cachedDetails = null
        firstName = null; lastName = null; email = null; dateOfBirth = null; userClassLevel = null
    }
}
