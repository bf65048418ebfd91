package app.error

/**
 * An [ApiException2] represents an unexpected response object received from the Checkout API.
 * E.g. failed parsing or mapping of the server response.
 *
 * @see CheckoutException
 */
open class ApiException2 internal constructor(errorMessage: String, cause: Throwable? = null) :
    CheckoutException(errorMessage, cause)
