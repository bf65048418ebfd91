/*
 * Calls errorModel.n with null, then completed.n with Unit, on the view model.
 */
package payment.swish

class PostCompletedAction(
    private val viewModel: PaymentActivityViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.errorModel.n(null)
        viewModel.completed.n(Unit)
    }
}
