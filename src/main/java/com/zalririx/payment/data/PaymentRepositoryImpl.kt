/*
 * Each PaymentGateway call is turned into a suspending function by wrapping a callback-style
 * ApiClient.post in suspendCancellableCoroutine. Each method builds RequestArgs from one of the
 * path constants, posts a body, and hands the continuation to a ContinuationResultHandler, which
 * resumes it with the response ApiClient binds to the given class. Only the payment-methods call
 * post-processes its result, converting a Gson tree into an org.json object before parsing. The
 * methods share no state beyond apiClient and need no call order.
 */
package com.zalririx.payment.data

import app.api.ApiClient
import app.api.ContinuationResultHandler
import app.api.RequestArgsFactory
import app.payment.session.PaymentGateway
import com.zalririx.payment.adyen.model.AdyenSendPaymentDetailsRequest as SendPaymentDetailsRequest
import com.zalririx.payment.adyen.model.AvailablePaymentMethodsResponse
import java.util.Locale
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.gson.JsonObject
import org.json.JSONObject

internal class PaymentRepositoryImpl(private val apiClient: ApiClient) : PaymentGateway {

    override suspend fun fetchAvailablePaymentMethods(request: AvailablePaymentMethodsRequest): AvailablePaymentMethodsResponse {
        // This response is read as a raw JSON object (Gson's tree: Gson cannot fill an org.json
        // JSONObject) and converted by AvailablePaymentMethodsResponse.fromResponse afterwards. The other calls let ApiClient bind
        // straight to a typed class.
        return suspendCancellableCoroutine<JsonObject> { continuation ->
            val requestArgs = RequestArgsFactory.ofPath(PATH_AVAILABLE_PAYMENT_METHODS_ADYEN)
            // The continuation is cast to CancellableContinuation<Any?> so one non-generic handler
            // type can serve every response class; the value it resumes with must match the class
            // passed just before it.
            apiClient.post(
                requestArgs,
                request,
                JsonObject::class.java,
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>)
            )
        }
            .let { JSONObject(it.toString()) }
            .let(AvailablePaymentMethodsResponse::fromResponse)
    }

    /**
     * The result type of suspendCancellableCoroutine is inferred from the declared return type,
     * PaymentsResponse, which is also the class ApiClient is asked to bind.
     */
    override suspend fun submitAdditionalPaymentDetails(request: AdditionalPaymentDetailsRequest): PaymentsResponse {
        return suspendCancellableCoroutine { continuation ->
            val requestArgs = RequestArgsFactory.ofPath(PATH_PAYMENTS)
            // The request is posted as request.toJson() rather than as the object itself.
            apiClient.post(
                requestArgs,
                request.toJson(),
                PaymentsResponse::class.java,
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>)
            )
        }
    }

    /**
     * The response type matches submitAdditionalPaymentDetails, but the path is the details
     * endpoint and the input is the Adyen details request imported under an alias.
     */
    override suspend fun sendPaymentDetails(request: SendPaymentDetailsRequest): PaymentsResponse {
        return suspendCancellableCoroutine { continuation ->
            val requestArgs = RequestArgsFactory.ofPath(PATH_PAYMENT_DETAILS)
            apiClient.post(
                requestArgs,
                request.toJson(),
                PaymentsResponse::class.java,
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>)
            )
        }
    }

    /**
     * The path is built by inserting regionId into the format, so "ch" gives
     * "v1/users/me/datatrans/regions/ch/transactions"; Locale.ROOT keeps the formatting the same
     * whatever the device locale is.
     */
    override suspend fun createDatatransTransaction(regionId: String): PaymentTokenResponse {
        return suspendCancellableCoroutine { continuation ->
            val requestArgs = RequestArgsFactory.ofPath(
                String.format(
                    Locale.ROOT,
                    PATH_CREATE_TRANSACTION_DATATRANS_FORMAT,
                    regionId
                )
            )
            // The body is an empty JSONObject, so the region in the path is the only input sent.
            apiClient.post(
                requestArgs,
                JSONObject(),
                PaymentTokenResponse::class.java,
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>)
            )
        }
    }

    companion object {
        private const val PATH_AVAILABLE_PAYMENT_METHODS_ADYEN =
            "v2/users/me/adyen/paymentMethods"
        private const val PATH_PAYMENTS =
            "v2/users/me/adyen/payments"
        private const val PATH_PAYMENT_DETAILS =
            "v2/users/me/adyen/payments/details"
        /**
         * Its single %s is filled by createDatatransTransaction with the region id.
         */
        private const val PATH_CREATE_TRANSACTION_DATATRANS_FORMAT =
            "v1/users/me/datatrans/regions/%s/transactions"
    }
}
