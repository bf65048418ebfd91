/*
 * Runs SMS one-time-password sign-in. sendData requests an OTP and keeps the returned template and
 * phone number, and requestData later checks the user's code against those saved values. When the
 * OTP request fails with an HTTP error mapped to PathDoesNotExist, createUser registers the number
 * and then calls sendData again. The network calls run on the dispatcher from getSecondSource and
 * report failure as Result values, while requestData reports failure by throwing
 * ConversionException. sendData must succeed before requestData, or requestData returns without
 * doing anything.
 */
package app.network

import retrofit2.HttpException

import timber.log.Timber

import app.auth.errors.AuthErrorMapper
import app.dispatch.SourceProvider
import app.error2.ApiError
import app.errors2.ConversionException
import app.info.ZalririxSdkManager
import app.network5.HttpErrorMapper
import app.sdkconfig.SdkRepository
import app.ui.ext.runCatchingCoroutine

import com.zalririx.androidkit.sdk.repositories.auth.model.CreateUserRequest
import com.zalririx.androidkit.sdk.repositories.auth.model.OneTimePasswordRequest
import com.zalririx.common.domain.model.NetworkErrorType
import com.zalririx.common.domain.model.NetworkException
import com.zalririx.common.sdk.domain.model.auth.OneTimePasswordTemplate
import com.zalririx.common.sdk.domain.model.auth.OpenIdConnectException

import java.util.Locale

internal class AuthServiceImpl(
    private val authPort: AuthApi,
    private val sdkAuthenticationRepository: SdkRepository,
    private val oidcErrorMapper: AuthErrorMapper,
    private val dispatcherProvider: SourceProvider,
    private val getNetworkErrorType: HttpErrorMapper,
    private val locale: Locale,
    private val sdkProxy: ZalririxSdkManager,
) : NetworkService {

    /**
     * Both fields are set together, and only after an OTP request succeeds; requestData does
     * nothing while either one is null.
     */
    private var otpTemplate: OneTimePasswordTemplate? = null
    private var phoneNumber: String? = null

    /**
     * Throws a ConversionException that wraps the mapped error when the exception has a type, and
     * returns normally when the exception or its type is null.
     */
    private fun throwMappedError(throwable: OpenIdConnectException?) {
        // Errors whose a() is null are not thrown here; the caller throws them as a generic ApiError.
        throwable?.type?.let { throw ConversionException(oidcErrorMapper.mapError(it)) }
    }

    override suspend fun requestData(code: String) {
        val otp = otpTemplate ?: return
        val phone = phoneNumber ?: return
        val result = sdkAuthenticationRepository.authenticateWithOtp(otp, code, phone)

        // Failures that are not OpenIdConnectException, or have no type, are thrown as a generic ApiError.
        if (result.isFailure) {
            throwMappedError(result.exceptionOrNull() as? OpenIdConnectException)
            throw ConversionException(ApiError())
        }
    }

    override suspend fun sendData(phoneNumber: String, sourceId: String, useOAuth: Boolean): Result<OneTimePasswordTemplate> {
        val result = runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            val otp = authPort.sendOneTimePassword(phoneNumber, OneTimePasswordRequest(sourceId)).also {
                // These are stored only when the call returns, so a thrown exception leaves the
                // previous template and number in place.
                otpTemplate = it
                // The qualifier is needed to reach the field, because the parameter has the same
                // name.
                this@AuthServiceImpl.phoneNumber = phoneNumber
            }
            return@runCatchingCoroutine otp
        }

        val exception = result.exceptionOrNull() ?: return result
        // Only HTTP failures are mapped below; any other exception is logged and returned as it
        // is.
        if (exception !is HttpException) {
            Timber.e(exception, "Send email for otp error")
            return Result.failure(exception)
        }

        val networkErrorType = getNetworkErrorType.mapHttpError(exception)
        Timber.d("Network error while getting SMS OTP: $networkErrorType")
        // An unknown phone number: create the user first, which then requests the OTP again
        return if (networkErrorType is NetworkErrorType.PathDoesNotExist) {
            // The result of createUser, including its repeated OTP request, becomes the result of
            // this call.
            createUser(phoneNumber, locale.language)
        } else {
            Result.failure(NetworkException(networkErrorType))
        }
    }

    /**
     * Registers the number with the locale's language code. On success it repeats the OTP request,
     * using the SDK device id as the source id and useOAuth false, and returns that result. HTTP
     * failures are returned as a NetworkException holding the mapped type, and other failures are
     * returned unchanged.
     */
    suspend fun createUser(phoneNumber: String, lang: String): Result<OneTimePasswordTemplate> {
        val result = runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            authPort.createUser(CreateUserRequest(phoneNumber, lang))
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            if (exception is HttpException) {
                val networkErrorType = getNetworkErrorType.mapHttpError(exception)
                Timber.d("Network error while creating user: $networkErrorType")
                return Result.failure(NetworkException(networkErrorType))
            }
            Timber.e(exception, "User creation error")
            return Result.failure(exception)
        }
        return sendData(phoneNumber, sdkProxy.deviceId, false)
    }
}
