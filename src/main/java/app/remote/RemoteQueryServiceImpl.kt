/*
 * Requests and checks phone number verification codes through the API client, sending the SDK
 * manager's device id with both calls. Both calls run on the dispatcher from getSecondSource.
 * fetchItems returns the token template from the first request, and fetchItem later fills that
 * template with the user's code. A failure caught by runCatching becomes a failed Result through
 * toNetworkErrorResult with the HTTP error mapper.
 */
package app.remote

import app.dispatch.SourceProvider
import app.info.ZalririxSdkManager
import app.network5.HttpErrorMapper
import app.ui.ext.runCatching
import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.zalririx.login.data.model.phonenumberverification.PhoneNumberVerificationTokenRequest
import com.zalririx.login.data.model.phonenumberverification.UpdateDalteRioWithVerificationRequest
import com.zalririx.login.data.remote.PhoneNumberVerificationApiClient
import errors3.toNetworkErrorResult

/**
 * The notification phone number's verification at the backend: a code is sent for the number, and
 * the template filled with that code ("_" stands for it) sets the number on the user.
 */
internal class RemoteQueryServiceImpl(
    private val sdkManager: ZalririxSdkManager,
    private val phoneNumberVerificationApiClient: PhoneNumberVerificationApiClient,
    private val dispatcherProvider: SourceProvider,
    private val getNetworkErrorType: HttpErrorMapper
) : RemoteQueryService {

    override suspend fun fetchItems(phoneNumber: String): Result<AuthenticationTokenTemplate> {
        return runCatching(dispatcherProvider.getSecondSource()) {
            val response = phoneNumberVerificationApiClient.getPhoneNumberVerificationToken(
                request = PhoneNumberVerificationTokenRequest(sdkManager.deviceId, phoneNumber)
            )
            // A response without a template yields an empty template, which leaves fetchItem
            // nothing to replace.
            AuthenticationTokenTemplate(response.tokenTemplate.orEmpty())
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { it.toNetworkErrorResult(getNetworkErrorType) }
        )
    }

    override suspend fun fetchItem(tokenTemplate: AuthenticationTokenTemplate, pin: String): Result<Unit> {
        return runCatching(dispatcherProvider.getSecondSource()) {
            // Every "_" in the template is replaced by the pin, so a template "ab_" with pin
            // "1234" sends "ab1234".
            phoneNumberVerificationApiClient.updateDalteRioWithVerification(
                request = UpdateDalteRioWithVerificationRequest(
                    deviceId = sdkManager.deviceId,
                    token = tokenTemplate.value.replace("_", pin)
                )
            )
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { it.toNetworkErrorResult(getNetworkErrorType) }
        )
    }
}
