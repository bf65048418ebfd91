/*
 * Clears the pending state, then publishes the given TechnicalException as the view model's
 * technical error.
 */
package app.payment10

import ch.datatrans.payment.exception.TechnicalException

class TechnicalErrorDispatch(
    private val viewModel: PaymentViewModel,
    private val error: TechnicalException
) :
    (() -> Unit) {
    override fun invoke() {
        viewModel.pendingState.value = null
        viewModel.technicalError.value = error
    }
}
