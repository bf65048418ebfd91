/*
 * Handles exceptions by posting a ConversionException's message to the given LiveData, and by
 * logging and rethrowing any other exception.
 */
package app.errors2

import androidx.lifecycle.MutableLiveData
import app.error2.ErrorMessage
import app.dispatch.ContextElement
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class ReportingExceptionHandler(private val report: MutableLiveData<in ErrorMessage>) : ContextElement {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is ConversionException -> report.value = exception.errorMessage
            else -> {
                Timber.d(exception, "BaseExceptionHandler error")
                // Only non-conversion errors reach this line, so they are not swallowed: they
                // propagate after being logged at debug level.
                throw exception
            }
        }
    }
}
