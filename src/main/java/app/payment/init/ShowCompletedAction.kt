/*
 * Callback that passes null to eventLiveData's n and then Unit to cardState's n.
 */
package app.payment.init

internal class ShowCompletedAction(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.eventLiveData.n(null)
        viewModel.cardState.n(Unit)
    }
}
