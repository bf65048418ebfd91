/*
 * Clears any pending state, then reports a TechnicalException saying no payment method is
 * available.
 */
package app.payment10

import ch.datatrans.payment.exception.TechnicalException

class NoPaymentMethodAction(private val viewModel: PaymentViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.pendingState.value = null
        viewModel.errorState.value = TechnicalException("No payment method available")
    }
}
