/*
 * Function object that clears the view's result, wraps the backend exception in an
 * AuthenticationException with the configured payment method type and message, and shows it.
 */
package payment.datatrans

import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException

internal class AuthenticationFailureHandler(
    private val owner: DatatransPayment,
    private val exception: BackendException,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        owner.view.clearResult(null)
        // The !! throws NullPointerException if the config has no payment method type.
        val paymentMethodType = owner.config.paymentMethodType!!
        val nestedError = AuthenticationException(exception, paymentMethodType, message)
        owner.view.showError(nestedError)
    }
}
