/*
 * Calls errorModel.n with null and then completed.n with Unit, in that order.
 */
package payment.swish

class PostSuccessAction(
    private val viewModel: PaymentActivityViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.errorModel.n(null)
        viewModel.completed.n(Unit)
    }
}
