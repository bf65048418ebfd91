/*
 * Clears the pending error and then marks the transaction completed on the view model.
 */
package mobilepay.viewmodel

class EmitFinishedAction(private val viewModel: MobilePayViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.errorAction.value = null
        viewModel.transactionCompleted.value = Unit
    }
}
