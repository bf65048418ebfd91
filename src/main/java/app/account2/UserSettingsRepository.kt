package app.account2

import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.domain.model.UserDetails

/**
 * The user's settings as they are being edited: the entered details and class level, saved
 * together.
 */
interface UserSettingsRepository {
    suspend fun updateUserDetails(
        userDetails: UserDetails,
        newFirstName: String?,
        newLastName: String?,
        newEmail: String?,
        newDateOfBirth: ISO8601Date?,
    )

    suspend fun saveUserDetails(): Result<UserDetails>

    fun setUserClassLevel(value: UserClassLevel?)
}
