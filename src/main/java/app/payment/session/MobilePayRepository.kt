/*
 * Creates MobilePay payment methods and looks up the MobilePay user for the active payment
 * profile. Both calls run through runCatchingCoroutine on the provider's second source and return
 * a Kotlin Result. They share the same recovery: HttpException becomes NetworkException with the
 * mapped error type, and anything else is logged and rethrown. The lookup also writes the user's
 * alias into preferences before handing back the confirmation link.
 */
package app.payment.session

import app.datastore.PreferencesRepository
import app.dispatch.SourceProvider
import timber.log.Timber
import app.network5.HttpErrorMapper
import retrofit2.HttpException
import com.zalririx.payment.data.mobilepay.MobilePayApiClient
import app.api2.RemoteClient
import app.repository.PaymentRepository
import app.ui.ext.runCatchingCoroutine
import com.zalririx.common.domain.model.NetworkException
import com.zalririx.payment.data.mobilepay.model.CreateMobilePayPaymentMethodRequest
import com.zalririx.payment.data.mobilepay.model.MobilePayUserRequest

class MobilePayRepository(
    private val apiClient: MobilePayApiClient,
    private val dispatcherProvider: SourceProvider,
    private val profilesRepository: PaymentRepository,
    private val getNetworkErrorType: HttpErrorMapper,
    private val preferencesRepository: PreferencesRepository
) : RemoteClient {

    /**
     * Unlike fetch, there is no map step, so the success value is the raw createPaymentMethods
     * response.
     */
    override suspend fun sendRequest(token: String, alias: String) = runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
        apiClient.createPaymentMethods(
            CreateMobilePayPaymentMethodRequest(
                alias = alias
            ),
            token
        )
    }.recoverCatching { throwable ->
        when (throwable) {
            is HttpException -> {
                val networkErrorType = getNetworkErrorType.mapHttpError(throwable)
                Timber.w("Network error: $networkErrorType")
                throw NetworkException(networkErrorType)
            }
            else -> {
                Timber.e(throwable, "An error occurred while creating MobilePayUser")
                throw throwable
            }
        }
    }

    override suspend fun fetch() = runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
        // Falls back to getPaymentMethods when the first call fails or yields null. For example, a
        // failed clearPaymentMethods gives null from getOrNull, so getPaymentMethods decides, and
        // its failure is thrown by getOrThrow inside the block.
        val paymentProfile = profilesRepository.clearPaymentMethods().getOrNull()
            ?: profilesRepository.getPaymentMethods().getOrThrow()

        Timber.d("Active payment profile for mobilePay: ${paymentProfile.name}")
        apiClient.getMobilePayUser(
            MobilePayUserRequest(paymentProfile.id.value)
        )
    }.map { user ->
        preferencesRepository.putString("mobile_pay_alias_tag", user.alias)
        // The alias is stored just before this line, and only on a successful lookup. The Result's
        // success value is the confirmation link alone.
        user.confirmationLink
    }.recoverCatching { throwable ->
        when (throwable) {
            is HttpException -> {
                val networkErrorType = getNetworkErrorType.mapHttpError(throwable)
                Timber.w("Network error: $networkErrorType")
                // The same conversion as in sendRequest, so callers of either method see
                // NetworkException for HTTP failures.
                throw NetworkException(networkErrorType)
            }
            else -> {
                Timber.e(throwable, "An error occurred while requesting MobilePayUser")
                throw throwable
            }
        }
    }
}
