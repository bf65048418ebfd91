/*
 * Removes the shown error, then posts the dismiss signal.
 */
package payment2

class ResetErrorAction(val viewModel: PaymentViewModel2) : () -> Unit {
    override fun invoke() {
        viewModel.errorLiveData.value = null
        viewModel.dismissLiveData.value = Unit
    }
}
