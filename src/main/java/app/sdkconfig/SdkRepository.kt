package app.sdkconfig

import com.zalririx.common.sdk.domain.model.auth.OneTimePasswordTemplate
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.User
import kotlinx.coroutines.flow.Flow

/**
 * The SDK's session as the app sees it, and the one-time-password logins that open it.
 */
interface SdkRepository {
	fun sessionFlow(): Flow<Result<Session?>>

	suspend fun getCurrentUser(): Result<User>

	suspend fun authenticateWithEmailOtp(
		tokenTemplate: String,
		verificationCode: String,
		emailAddress: String,
	): Result<Unit>

	suspend fun authenticateWithOtp(
		tokenTemplate: OneTimePasswordTemplate,
		oneTimePassword: String,
		emailAddressHash: String,
	): Result<Unit>
}
