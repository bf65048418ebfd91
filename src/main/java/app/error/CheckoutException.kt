package app.error

/**
 * A [CheckoutException] represents an error originating from the Checkout components.
 *
 * @see ApiException2
 * @see ErrorResponseException
 * @see StateException
 */
open class CheckoutException internal constructor(errorMessage: String, cause: Throwable? = null) :
    RuntimeException(errorMessage, cause)
