/*
 * Callback that passes null to eventLiveData's n, then the given ModuleMissingException, typed as
 * TransactionException, to payButtonState's n, with no wrapping.
 */
package app.payment.init

import ch.datatrans.payment.exception.ModuleMissingException
import ch.datatrans.payment.exception.TransactionException

internal class ShowModuleMissingAction(
    private val viewModel: PaymentViewModel,
    private val e: ModuleMissingException
) : () -> Unit {
    override fun invoke() {
        viewModel.eventLiveData.n(null)
        val error: TransactionException = e
        viewModel.payButtonState.n(error)
    }
}
