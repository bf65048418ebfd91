package app.remote

import com.zalririx.common.domain.model.AuthenticationTokenTemplate

/**
 * Verification of a notification phone number: fetchItems requests a code for the number, and
 * fetchItem checks the code the user entered against the token template of that request.
 */
interface RemoteQueryService {
    suspend fun fetchItem(tokenTemplate: AuthenticationTokenTemplate, pin: String): Result<Unit>

    suspend fun fetchItems(phoneNumber: String): Result<AuthenticationTokenTemplate>
}
