/*
 * Adapts the callback-based credit history client to the app's `Result` type. Page loading stays
 * callback-style: each delegate event is passed on to the caller's lambda as `Success` or
 * `Failure`. The total is bridged into a suspend function with `suspendCancellableCoroutine`,
 * whose delegate resumes the continuation.
 */
package app.tracking

import app.error2.ErrorMessage
import app.history.CreditHistoryClient
import app.result.Result
import app.ui.ext.resumeApiResult
import com.zalririx.common.sdk.domain.model.creditHistory.CreditHistoryTotal
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import community.api.CreditHistoryDelegate
import community.api.CreditHistoryTotalDelegate
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class CreditHistoryGateway(private val creditHistoryHttpAdapter: CreditHistoryClient) {

    fun loadPages(id: String?, page: Page?, result: (Result) -> Unit) {
        // With a null id no request is made, and `result` is never invoked.
        if (id != null) {
            creditHistoryHttpAdapter.fetchCreditHistory(
                CreditHistoryPageCallback(result),
                id,
                page
            )
        }
    }

    /**
     * Suspends until the client calls one of the delegate's two methods, and returns whichever
     * result that method passes to the continuation.
     */
    suspend fun fetchTotal(id: String): Result =
        suspendCancellableCoroutine {
            creditHistoryHttpAdapter.fetchCreditHistoryTotal(
                CreditHistoryTotalCallback(it),
                id
            )
        }

    private class CreditHistoryPageCallback(
        private val result: (Result) -> Unit,
    ) :
        CreditHistoryDelegate{
        override fun onError(errorReport: ErrorMessage) {
            result(Result.Failure(errorReport))
        }

        /**
         * The container is wrapped unchanged with a star-projected type, so callers must cast its
         * items themselves.
         */
        override fun onPageLoaded(creditHistory: PagedContainer<*>) {
            result(Result.Success(creditHistory))
        }
    }

    private class CreditHistoryTotalCallback(
        private val continuation: CancellableContinuation<Result>
    ) : CreditHistoryTotalDelegate {

        /**
         * Both methods resume the same continuation, so the client must call only one of them, and
         * only once, per request.
         */
        override fun onError(errorReport: ErrorMessage) =
            continuation.resumeApiResult(Result.Failure(errorReport))

        override fun onTotalReceived(total: CreditHistoryTotal) =
            continuation.resumeApiResult(Result.Success(total))

    }
}
