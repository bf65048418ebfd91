/*
 * Turns the dispatcher's five outcome callbacks into two: server and auth errors call onError
 * without an exception, network and unknown errors pass their cause, and a result calls
 * onComplete.
 */
package app.account2

import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import java.io.IOException

internal interface UserDetailsCallback : DispatcherWithAuthedApiCall<Unit> {

    fun onError(exception: Exception? = null)

    fun onComplete()

    override fun onServerError() = this.onError()

    override fun onNetworkError(cause: IOException) = this.onError(cause)

    override fun onResult(object_: Unit?) = this.onComplete()

    override fun onAuthError() = this.onError()

    override fun onUnknownError(cause: Exception) = this.onError(cause)
}
