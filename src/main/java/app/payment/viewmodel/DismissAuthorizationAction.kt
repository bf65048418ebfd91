/*
 * Dismiss callback for the failed-authorization dialog: hands null to dialogEvent, then the stored
 * AuthorizationException to authorizationErrorEvent, in that order.
 */
package app.payment.viewmodel

import ch.datatrans.payment.exception.AuthorizationException

class DismissAuthorizationAction(
    private val viewModel: PaymentViewModel,
    private val error: AuthorizationException
) : () -> Unit {
    override operator fun invoke() {
        viewModel.dialogEvent.n(null)
        viewModel.authorizationErrorEvent.n(error)
    }
}
