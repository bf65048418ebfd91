/*
 * Decides whether the stored user's details satisfy the app config. Each REQUIRED setting in the
 * config switches on a matching check in a fresh validator, and the fetched user is then run
 * through it.
 */
package app.payment8

import app.account2.UserDetailsValidator
import app.repository.UserRepository
import com.zalririx.common.domain.model.AppConfig
import com.zalririx.common.domain.model.ConfigRequirement

class UserDetailsRequirementChecker(
    private val userDetailsRepository: UserRepository,

    ) {
    suspend fun hasRequiredUserDetails(config: AppConfig): Boolean {
        val validator = UserDetailsValidator(
            requiresFirstName = config.firstName == ConfigRequirement.REQUIRED,
            requiresLastName = config.lastName == ConfigRequirement.REQUIRED,
            requiresValidEmail = config.financeEmail == ConfigRequirement.REQUIRED,
            requiresPhone = config.dateOfBirth == ConfigRequirement.REQUIRED
        )

        // When the fetch yields no user, the answer is false rather than an error.
        return userDetailsRepository.fetchUser().getOrNull()?.let { userDetails ->
            validator.isValidUserDetails(userDetails)
        } ?: false
    }
}
