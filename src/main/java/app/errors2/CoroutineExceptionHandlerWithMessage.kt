package app.errors2

import androidx.lifecycle.MutableLiveData
import app.dispatch.ContextElement
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Reports a failed coroutine by its message: the message goes to the given live value.
 */
class CoroutineExceptionHandlerWithMessage(private val message: MutableLiveData<String?>) : ContextElement {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "CoroutineExceptionHandlerWithMessage error")
        message.postValue(exception.message)
    }
}
