/*
 * Callback that starts the given backend coroutine and returns without waiting for it.
 */
package payment2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import payment.datatrans.BackendCallCoroutine

class LaunchPaymentBlockAction(private val viewModel: PaymentViewModel2, private val block: BackendCallCoroutine) :
    () -> Unit {

    override fun invoke() {
        // viewModelScope cancels the launched block when the view model is cleared.
        viewModel.viewModelScope.launch {
            block()
        }
    }
}
