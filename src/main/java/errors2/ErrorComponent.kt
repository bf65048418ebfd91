/*
 * Checkout exception type that carries only a message.
 */
package errors2

import app.error.CheckoutException

internal class ErrorComponent(errorMessage: String) : CheckoutException(errorMessage)
