package app.errors2

import androidx.lifecycle.H_2
import app.dispatch.ContextElement
import app.logging.Logger
import kotlin.coroutines.CoroutineContext

class ReportingExceptionHandler(private val report: H_2) : ContextElement {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is ConversionException -> report.n(exception.errorMessage)
            else -> {
                // Only ConversionException is reported; anything else is logged and then rethrown,
                // so it still propagates.
                Logger.log(exception, "BaseExceptionHandler error")
                throw exception
            }
        }
    }
}
