/*
 * Bridges the SDK's callback-based transaction lookup into a suspend function. fetchTransaction
 * suspends a cancellable coroutine and hands a TransactionCallback to the history provider, and
 * each callback method resumes that continuation with a Result. A found transaction becomes
 * Result.Success, while auth, network, server and unknown failures each log a Timber warning and
 * map to a distinct Result.Failure error.
 */
package transaction

import app.error2.ApiError
import app.error2.ConnectivityError
import app.error2.InvalidCredentialsError
import app.info.ZalririxSdkManager
import app.solneno.ReportMessageErrorDialog
import app.result.Result
import app.ui.ext.resumeWithValue
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.services.HistoricalDataProvider
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class TransactionFetcher(private val sdkProxy: ZalririxSdkManager) : TransactionRepository {

    /**
     * Suspends until the SDK invokes one of TransactionCallback's methods, so errors arrive as
     * Failure values rather than thrown exceptions.
     */
    override suspend fun fetchTransaction(id: String): Result =
        suspendCancellableCoroutine { continuation ->
            sdkProxy.historyProvider.getTransactionById(id, TransactionCallback(continuation))
        }

    /**
     * Holds the continuation, and each callback method wraps the app's Result in
     * kotlin.Result.success before resuming it.
     */
    class TransactionCallback(
        private val continuation: CancellableContinuation<Result>
    ) : HistoricalDataProvider.GetTransactionByIdDispatcher {
        /**
         * A null transaction still counts as Success, so callers must handle a null payload.
         */
        override fun onResult(transaction: com.zalririx.sdk.api.domains.invoice.Transaction?) {
            continuation.resumeWithValue(kotlin.Result.success(Result.Success(transaction)))
        }

        override fun onAuthError() {
            Timber.w("Failed to get Transaction: AuthError")
            continuation.resumeWithValue(kotlin.Result.success(Result.Failure(InvalidCredentialsError())))
        }

        override fun onNetworkError(error: IOException) {
            Timber.w(error.message ?: "Failed to get Transaction")
            continuation.resumeWithValue(kotlin.Result.success(Result.Failure(ConnectivityError())))
        }

        override fun onServerError() {
            Timber.w("Failed to get Transaction: ServerError")
            continuation.resumeWithValue(kotlin.Result.success(Result.Failure(ReportMessageErrorDialog())))
        }

        override fun onUnknownError(exception: Exception) {
            Timber.w(exception.message ?: "Failed to get Transaction")
            continuation.resumeWithValue(kotlin.Result.success(Result.Failure(ApiError())))
        }
    }
}
