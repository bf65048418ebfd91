/*
 * Posts the date/CVV dialog action, first waiting 200 ms when useDelay is set.
 */
package payment2

import kotlinx.coroutines.delay

class ShowDateCvvCoroutine(val useDelay: Boolean, val viewModel: PaymentViewModel) {
    suspend fun run() {
        if (useDelay) delay(200L)
        viewModel.pendingActions.value = DialogType.DATE_CVV
    }
}
