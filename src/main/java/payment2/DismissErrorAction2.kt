/*
 * Clears the current error first, then signals the screen to dismiss.
 */
package payment2

class DismissErrorAction2(val viewModel: PaymentViewModel2) : () -> Unit {
    override fun invoke() {
        viewModel.errorLiveData.value = null
        viewModel.dismissLiveData.value = Unit
    }
}
