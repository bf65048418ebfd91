package app.payment8

import app.account2.UserDetailsValidator
import app.repository.UserRepository
import com.zalririx.common.domain.model.AppConfig
import com.zalririx.common.domain.model.ConfigRequirement

class UserDetailsRequirementChecker(
    private val userDetailsRepository: UserRepository,

    ) {
    suspend fun hasRequiredUserDetails(config: AppConfig): Boolean {
        // Only fields marked REQUIRED in the config are checked; any other requirement value
        // leaves that field optional.
        val validator = UserDetailsValidator(
            firstNameRequired = config.firstName == ConfigRequirement.REQUIRED,
            lastNameRequired = config.lastName == ConfigRequirement.REQUIRED,
            financeEmailRequired = config.financeEmail == ConfigRequirement.REQUIRED,
            dateOfBirthRequired = config.dateOfBirth == ConfigRequirement.REQUIRED
        )

        // A failed fetch or a null user counts as missing details and yields false.
        return userDetailsRepository.fetchUser().getOrNull()?.let { userDetails ->
            validator.isValidUserDetails(userDetails)
        } ?: false
    }
}
