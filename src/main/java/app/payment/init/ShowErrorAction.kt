/*
 * Callback that passes null to eventLiveData's n, then an error to payButtonState's n: an
 * InitializationException is cast to TransactionException as it is, and any other exception is
 * wrapped in a TechnicalException with its message and cause.
 */
package app.payment.init

import ch.datatrans.payment.exception.InitializationException
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.exception.TransactionException

internal class ShowErrorAction(
    private val viewModel: PaymentViewModel,
    private val e: Exception
) : () -> Unit {
    override fun invoke() {
        viewModel.eventLiveData.n(null)
        val error = if (e is InitializationException) {
            e as TransactionException
        } else TechnicalException(e.message, e)
        viewModel.payButtonState.n(error)
    }
}
