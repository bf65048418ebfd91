package app.error

import com.adyen.checkout.core.internal.data.model.ErrorResponseBody

/**
 * An [ErrorResponseException] represents an error response from the Checkout API.
 *
 * @see CheckoutException
 */
class ErrorResponseException internal constructor(
    val errorCode: Int,
    message: String,
    val responseBody: ErrorResponseBody?
) : CheckoutException(message)
