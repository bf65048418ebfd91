package verification

import com.zalririx.common.domain.model.AuthenticationTokenTemplate

/**
 * Requests a verification code for a notification phone number; the token template identifies
 * the code the user then enters.
 */
interface PhoneNumberVerificationRepository {
    suspend fun fetchItems(phoneNumber: String): Result<AuthenticationTokenTemplate>
}
