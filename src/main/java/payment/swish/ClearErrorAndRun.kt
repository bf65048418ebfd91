/*
 * A no-argument function object that calls errorModel.n with null on the view model and then
 * invokes the wrapped callback, in that order.
 */
package payment.swish

class ClearErrorAndRun(
    private val viewModel: PaymentActivityViewModel,
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        viewModel.errorModel.n(null)

        callback.invoke()
    }
}
