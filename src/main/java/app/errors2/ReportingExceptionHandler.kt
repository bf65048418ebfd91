package app.errors2

import androidx.lifecycle.H_2
import app.dispatch.ContextElement
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class ReportingExceptionHandler(private val report: H_2) : ContextElement {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is ConversionException -> report.n(exception.errorMessage)
            else -> {
                // Only ConversionException is reported; anything else is logged and then rethrown,
                // so it still propagates.
                Timber.d(exception, "BaseExceptionHandler error")
                throw exception
            }
        }
    }
}
