/*
 * Two suspending calls: requestData takes a code, and sendData returns a Result.
 */
package app.network

import com.zalririx.common.sdk.domain.model.auth.OneTimePasswordTemplate

/**
 * Both calls suspend.
 */
interface NetworkService {
    suspend fun requestData(code: String)

    suspend fun sendData(phoneNumber: String, sourceId: String, useOAuth: Boolean): Result<OneTimePasswordTemplate>
}
