/*
 * Dismiss callback for the no-secure-connection dialog: hands null to dialogEvent and reruns the
 * payment in viewModelScope.
 */
package app.payment.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import transaction.TransactionModel

class SecureConnectionAction(
    private val viewModel: PaymentViewModel,
    private val model: TransactionModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.dialogEvent.n(null)

        // Retry
        viewModel.viewModelScope.launch(Dispatchers.b()) {
            // Behaves the same as RetryConnectionAction: a fresh ProcessPaymentAction with the
            // same model, so failures can repeat the dialog.
            ProcessPaymentAction(viewModel, model)()
        }
    }
}
