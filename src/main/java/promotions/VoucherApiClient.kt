/*
 * Adapts the callback-based ApiClient.fetch into a suspend getVouchers. The call resumes through
 * ContinuationResultHandler, with the continuation cast to CancellableContinuation<Any?> so the
 * shared handler can resume it. Errors reach that handler directly, with no error-code mapping of
 * the kind the promo code calls use.
 */
package promotions

import app.api.ApiClient
import app.api.ContinuationResultHandler
import app.api.RequestArgsFactory
import com.zalririx.common.domain.Voucher
import com.zalririx.sdk.api.services.http.UrlQueryParam
import com.zalririx.sdk.api.services.http.UrlQueryParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import promotion.domain.VoucherPort

/**
 * Fetches vouchers from the backend server.
 *
 * @see VoucherPort implemented interface for more information
 */
class VoucherApiClient(private val zalririxApiClient: ApiClient) : VoucherPort {

    /**
     * Always sends the fixed query parameter items=100 in a single request. No paging is done, so
     * the result is exactly what the server returns for that request, read as Array<Voucher>.
     */
    override suspend fun getVouchers(): Array<Voucher> =
        suspendCancellableCoroutine { continuation ->
            zalririxApiClient.fetch(
                RequestArgsFactory.ofPathWithParams(
                    path = "v1/users/me/vouchers",
                    params = UrlQueryParams(
                        listOf(
                            UrlQueryParam(
                                name = "items",
                                value = "100"
                            )
                        )
                    )
                ),
                Array<Voucher>::class.java,
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>)
            )
        }

    companion object
}
