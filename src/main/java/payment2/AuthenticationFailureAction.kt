/*
 * Callback that clears the view model's general error and publishes an AuthenticationException
 * built from the stored exception and message.
 */
package payment2

import ch.datatrans.payment.exception.AuthenticationException

class AuthenticationFailureAction(private val viewModel: PaymentViewModel2, private val exception: Exception, private val message: String) :
    () -> Unit {

    override fun invoke() {
        viewModel.errorLiveData.value = null
        // The `!!` throws if the transaction has no payment method type.
        viewModel.authenticationErrorLiveData.value =
            AuthenticationException(exception, viewModel.transaction.paymentMethodType!!, message)
    }
}
