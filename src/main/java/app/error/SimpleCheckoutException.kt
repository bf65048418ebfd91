package app.error

/**
 * A [SimpleCheckoutException] represents a simple exception created in one of the Checkout components.
 *
 * @see CheckoutException
 */
class SimpleCheckoutException(errorMessage: String) : CheckoutException(errorMessage)
