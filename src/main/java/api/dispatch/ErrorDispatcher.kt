/*
 * Turns failure callbacks from an authed API call into a failed Result for a suspended coroutine.
 * Each handler picks an ErrorMessage, wraps it in a ConversionException and resumes the
 * continuation given to the constructor, so the caller's suspension ends with that failure. The
 * class is abstract and handles no success case itself.
 */
package api.dispatch

import app.error2.ApiError
import app.error2.ConnectivityError
import app.error2.ErrorMessage
import app.error2.InvalidCredentialsError
import app.errors2.ConversionException
import app.solneno.GenericNotFoundDialog
import app.solneno.ReportMessageErrorDialog
import app.ui.ext.resumeWithValue
import com.zalririx.sdk.api.utils.Dispatcher
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

abstract class ErrorDispatcher<T>(private val continuation: CancellableContinuation<T>) :
    Dispatcher.WithAuthedApiCall, Dispatcher.NotFound {

    /**
     * Every error is wrapped in ConversionException, which SolneNoViewModel checks before
     * reading its error.
     */
    private fun resumeWithError(error: ErrorMessage) {
        val conversionException = ConversionException(error)
        continuation.resumeWithValue(Result.failure(conversionException))
    }

    override fun onAuthError() {
        resumeWithError(InvalidCredentialsError())
    }

    override fun onNetworkError(e: IOException) {
        Timber.e(e, "Network error")
        resumeWithError(ConnectivityError())
    }

    override fun onNotFound() {
        resumeWithError(GenericNotFoundDialog())
    }

    override fun onServerError() {
        resumeWithError(ReportMessageErrorDialog())
    }

    /**
     * This is not an override of the Dispatcher interfaces, so it runs only when code calls it
     * directly. Like onNetworkError, it logs the cause before resuming.
     */
    fun onUnknownError(cause: Exception) {
        Timber.e(cause, "unknown error")
        resumeWithError(ApiError())
    }
}
