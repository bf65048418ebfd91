/*
 * Action that passes null to onPaymentError's n, then Unit to doneLive's n.
 */
package app.paypal

class ClearSessionAndPostAgain(
    private val viewModel: PayPalViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onPaymentError.n(null)
        viewModel.doneLive.n(Unit)
    }
}
