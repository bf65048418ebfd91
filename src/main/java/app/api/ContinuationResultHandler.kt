/*
 * Bridges API callbacks to one suspended coroutine: an error or a success value resumes the held
 * continuation through the ContinuationReporter defaults.
 */
package app.api

import com.zalririx.common.utils.ErrorDescription
import kotlinx.coroutines.CancellableContinuation

class ContinuationResultHandler(
    val continuation: CancellableContinuation<Any?>
) : ContinuationCallback {

    override fun onError(error: ErrorDescription) {
        this.reportError(continuation, error)
    }

    override fun onSuccess(value: Any?) {
        reportSuccess(continuation, value)
    }
}
