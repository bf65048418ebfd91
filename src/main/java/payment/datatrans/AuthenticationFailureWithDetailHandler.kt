/*
 * Like the plain failure handler, but also passes a detail string into the AuthenticationException
 * shown on the view; a missing payment method type throws NullPointerException here.
 */
package payment.datatrans

import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException

internal class AuthenticationFailureWithDetailHandler(
    private val owner: DatatransPayment,
    private val exception: BackendException,
    private val message: String,
    private val detail: String,
) : () -> Unit {
    override fun invoke() {
        owner.view.clearResult(null)
        val paymentMethodType = owner.config.paymentMethodType!!
        val nestedError = AuthenticationException(exception, paymentMethodType, message, detail)
        owner.view.showError(nestedError)
    }
}
