package app.account2

import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import java.io.IOException

/**
 * Routes every error callback to onError, passing the exception when there is one, and a Unit
 * result to onComplete.
 */
internal interface UserDetailsCallback : DispatcherWithAuthedApiCall {

    fun onError(exception: Exception? = null)

    fun onComplete()

    override fun onErrorWithNull() = this.onError()

    override fun onIOError(exception: IOException) = this.onError(exception)

    override fun onResultComplete(result: Unit) = this.onComplete()

    override fun onErrorNoArg() = this.onError()

    override fun onFailure(exception: Exception) = this.onError(exception)
}
