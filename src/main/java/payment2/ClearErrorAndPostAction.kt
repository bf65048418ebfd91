/*
 * Callback that clears the error, then signals dismissal by setting Unit.
 */
package payment2

class ClearErrorAndPostAction(private val viewModel: PaymentViewModel2) : () -> Unit {

    override fun invoke() {
        viewModel.errorLiveData.value = null
        viewModel.dismissLiveData.value = Unit
    }
}
