/*
 * Behaves like StartPaymentFunctionRef: invoking it calls start() on the view model.
 */
package app.payment.init

internal class StartPaymentFunctionRef2(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.start()
    }
}
