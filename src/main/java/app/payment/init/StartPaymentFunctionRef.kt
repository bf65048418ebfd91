/*
 * Wraps the view model's start() as a no-argument function, usable wherever a () -> Unit callback
 * is expected.
 */
package app.payment.init

internal class StartPaymentFunctionRef(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.start()
    }
}
