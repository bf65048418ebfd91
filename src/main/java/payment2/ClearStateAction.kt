/*
 * Callback that clears the error at once and posts a null dismissal asynchronously.
 */
package payment2

class ClearStateAction(private val viewModel: PaymentViewModel2) : () -> Unit {

    override fun invoke() {
        viewModel.errorLiveData.value = null
        viewModel.dismissLiveData.postValue(null)
    }
}
