package app.errors2

import androidx.lifecycle.MutableLiveData
import app.error2.ErrorMessage
import app.dispatch.ContextElement
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Reports a failed coroutine by its message: the error message (what a screen's snackbar shows) goes to the
 * given live value.
 */
class CoroutineExceptionHandlerWithMessage(private val message: MutableLiveData<ErrorMessage?>) : ContextElement {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "CoroutineExceptionHandlerWithMessage error")
        message.postValue(exception.toDomainError())
    }
}
