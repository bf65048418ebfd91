@file:JvmName("NetworkErrorMapper")

package errors3

import app.network5.HttpErrorMapper
import com.zalririx.common.domain.model.NetworkException
import retrofit2.HttpException
import timber.log.Timber

/**
 * HTTP errors become a NetworkException of the mapped type; any other error is only logged.
 * The error, replaced for HTTP failures, is returned as a failed result.
 */
fun Throwable.toNetworkErrorResult(httpErrorMapper: HttpErrorMapper): Result<Nothing> {
    val error = if (this is HttpException) {
        val type = httpErrorMapper.mapHttpError(this)
        Timber.w("Network error: $type")
        // Only the mapped type is carried into the new exception; the original HTTP exception
        // is not kept.
        NetworkException(type)
    } else {
        Timber.e(this, "An error occurred.")
        this
    }
    return Result.failure(error)
}
