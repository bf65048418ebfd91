/*
 * Dismiss callback for the connection-retry dialog: hands null to dialogEvent, then reruns the
 * payment in viewModelScope.
 */
package app.payment.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import transaction.TransactionModel

class RetryConnectionAction(
    private val viewModel: PaymentViewModel,
    private val model: TransactionModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.dialogEvent.n(null)

        // Retry
        viewModel.viewModelScope.launch(Dispatchers.b()) {
            // Each retry builds a fresh ProcessPaymentAction with the same model, so a further
            // failure goes through the same catch branches again.
            ProcessPaymentAction(viewModel, model)()
        }
    }
}
