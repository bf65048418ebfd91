/*
 * Clears the pending error, then signals the view model that the transaction completed.
 */
package mobilepay.viewmodel

class EmitCompletedAction(private val viewModel: MobilePayViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.errorAction.value = null
        viewModel.transactionCompleted.value = Unit
    }
}
