/*
 * Clears the pending error before running the given retry callback.
 */
package mobilepay.viewmodel

import request.RetryCallback

class RunAfterAction(
        private val viewModel: MobilePayViewModel,
        private val action: RetryCallback
) : () -> Unit {

    override fun invoke() {
        viewModel.errorAction.value = null
        action.invoke()
    }
}
