/*
 * Callback that sets dccPromptLiveData to null, clearing the alert ConnectionErrorHandler shows.
 */
package payment2

class DismissErrorAction(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dccPromptLiveData.value = null
    }
}
