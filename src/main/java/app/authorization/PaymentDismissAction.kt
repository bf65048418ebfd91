package app.authorization

import ch.datatrans.payment.exception.AuthorizationException

/**
 * Dismiss action after a failed payment authorization.
 *
 * @property viewModel the view model
 * @property error     the error to produce
 */
class PaymentDismissAction(private val viewModel: PaymentViewModel, private val error: AuthorizationException) : () -> Unit {

    /**
     * Closes the alert first, then hands the error to errorEvent observers.
     */
    override fun invoke() {
        viewModel.dialogEvent.value = null
        viewModel.errorEvent.value = error
    }

}
