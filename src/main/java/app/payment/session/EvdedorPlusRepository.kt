/*
 * Calls the Evdedor+ payment API for two operations: creating a payment method under an alias with
 * a token, and fetching a session id. Each call goes through runCatchingCoroutine with the
 * provider's second source and yields a Kotlin Result. A success is logged or mapped into a domain
 * model. Both failure paths share one recovery, which turns HttpException into NetworkException
 * carrying the mapped error type and logs and rethrows anything else.
 */
package app.payment.session

import app.dispatch.SourceProvider
import timber.log.Timber
import app.network5.HttpErrorMapper
import retrofit2.HttpException
import com.zalririx.payment.data.evdedor.EvdedorPlusApiClient
import app.api2.RemoteService
import app.ui.ext.runCatchingCoroutine
import com.zalririx.common.domain.model.NetworkException
import com.zalririx.payment.data.evdedor.model.CreateEvdedorPaymentMethodRequest
import com.zalririx.payment.domain.model.EvdedorPlusSession

class EvdedorPlusRepository(
    private val apiClient: EvdedorPlusApiClient,
    private val dispatcherProvider: SourceProvider,
    private val getNetworkErrorType: HttpErrorMapper
) : RemoteService {

    /**
     * The success value is Unit. The map step only logs the created id and alias, so callers learn
     * only that the call succeeded.
     */
    override suspend fun sendRequest(token: String, alias: String) = runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
        apiClient.createPaymentMethods(
            CreateEvdedorPaymentMethodRequest(
                alias = alias
            ),
            token
        )
    }.map { response ->
        Timber.i("Successfully created Evdedor+ payment method: id = ${response.id}, alias = ${response.alias}")
    }.recoverCatching { throwable ->
        when (throwable) {
            is HttpException -> {
                val networkErrorType = getNetworkErrorType.mapHttpError(throwable)
                Timber.w("Network error: $networkErrorType")
                // Throwing inside recoverCatching keeps the Result a failure, now holding
                // NetworkException instead of the HTTP exception.
                throw NetworkException(networkErrorType)
            }
            else -> {
                Timber.e(throwable, "An error occurred while creating a Evdedor+ payment method")
                // Rethrowing the same throwable leaves the failure unchanged apart from the error
                // log.
                throw throwable
            }
        }
    }

    /**
     * Only the response's sessionId is kept, wrapped in EvdedorPlusSession.
     */
    override suspend fun fetch() = runCatchingCoroutine(dispatcherProvider.getSecondSource()) { apiClient.getEvdedorPlusSession() }
        .map { EvdedorPlusSession(it.sessionId) }
        .recoverCatching { throwable ->
            when (throwable) {
                is HttpException -> {
                    val networkErrorType = getNetworkErrorType.mapHttpError(throwable)
                    Timber.w("Network error: $networkErrorType")
                    throw NetworkException(networkErrorType)
                }
                else -> {
                    Timber.e(throwable, "An error occurred while requesting a EvdedorPlus session")
                    throw throwable
                }
            }
        }
}
