/*
 * Default methods that turn an API outcome into a resumed coroutine. Each one resumes the given
 * continuation with a kotlin Result. The error path first sends the message and code to the crash
 * tracker, then wraps the converted report in ConversionException.
 */
package app.api

import app.errors2.ConversionException
import tracking.CrashTracker as ErrorReporter
import app.ui.ext.resumeWithValue
import com.zalririx.common.utils.ErrorDescription
import kotlinx.coroutines.CancellableContinuation

interface ContinuationReporter {
    fun reportError(continuation: CancellableContinuation<Any?>, error: ErrorDescription) {
        // A null message is reported with a fixed placeholder text.
        ErrorReporter().report(error.message ?: "Error without message", mapOf("code" to error.code.toString()))
        val errorReport = error.toErrorReport()
        continuation.resumeWithValue(Result.failure(ConversionException(errorReport)))
    }

    fun reportSuccess(continuation: CancellableContinuation<Any?>, value: Any?) {
        continuation.resumeWithValue(Result.success(value))
    }
}
