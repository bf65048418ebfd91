/*
 * Callback with the same effect as ClearStateAction: it clears the error, then posts a null
 * dismissal.
 */
package payment2

class ClearStateAndNotifyAction(private val viewModel: PaymentViewModel2) : () -> Unit {

    override fun invoke() {
        viewModel.errorLiveData.value = null
        viewModel.dismissLiveData.postValue(null)
    }
}
