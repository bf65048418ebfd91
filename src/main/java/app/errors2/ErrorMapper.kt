/*
 * Converts a throwable into the error message carried by a ConversionException, or into a generic
 * ApiError when there is none.
 */
package app.errors2

import app.error2.ApiError
import app.error2.ErrorMessage

fun Throwable.toDomainError(): ErrorMessage {
    return (this as? ConversionException)?.errorMessage ?: ApiError()
}
