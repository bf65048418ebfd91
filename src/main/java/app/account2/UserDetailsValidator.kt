/*
 * Checks a user's details, as either a full record or an update, against four requirement flags
 * set at construction. Each field check passes when its flag is off, and the checks are joined
 * with short-circuiting AND.
 */
package app.account2

import app.ui.ext.isValidEmail
import com.zalririx.common.domain.model.UserDetails
import com.zalririx.common.domain.model.UserDetailsUpdate

class UserDetailsValidator(
    private val requiresFirstName: Boolean,
    private val requiresLastName: Boolean,
    private val requiresValidEmail: Boolean,
    private val requiresPhone: Boolean
) {
    fun isValidUserDetails(userDetails: UserDetails): Boolean = checkFirstName(userDetails.firstName) &&
            checkLastName(userDetails.lastName) &&
            checkEmail(userDetails.financeEmailAddress?.value) &&
            checkPhone(userDetails.dateOfBirth?.value)

    fun isValidUserDetailsUpdate(userDetails: UserDetailsUpdate): Boolean = checkFirstName(userDetails.firstName) &&
            checkLastName(userDetails.lastName) &&
            checkEmail(userDetails.financeEmail?.value) &&
            checkPhone(userDetails.dateOfBirth?.value)

    /**
     * Only null fails when required; an empty string passes.
     */
    fun checkPhone(phone: String?): Boolean = !requiresPhone || phone != null
    /**
     * With the flag on, null or empty fails; with it off, null or empty passes, but any other text
     * must still satisfy isValidEmail.
     */
    fun checkEmail(email: String?): Boolean = if (requiresValidEmail) !email.isNullOrEmpty() && email.isValidEmail() else email.isNullOrEmpty() || email.isValidEmail()
    fun checkFirstName(firstName: String?): Boolean = !requiresFirstName || !firstName.isNullOrEmpty()
    fun checkLastName(lastName: String?): Boolean = !requiresLastName || !lastName.isNullOrEmpty()
}
