package app.error

/**
 * An [StateException] represents an unexpected state of Checkout components.
 *
 * @see CheckoutException
 */
class StateException internal constructor(errorMessage: String, cause: Throwable? = null) :
    CheckoutException(errorMessage, cause)
