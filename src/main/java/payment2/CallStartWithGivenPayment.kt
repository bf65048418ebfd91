/*
 * Callback that forwards each call to the view model's startWithGivenPayment.
 */
package payment2

class CallStartWithGivenPayment(private val viewModel: PaymentViewModel2) : () -> Unit {
    override fun invoke() {
        viewModel.startWithGivenPayment()
    }
}
