/*
 * Same steps as ShowCompletedAction: null to eventLiveData's n, then Unit to cardState's n.
 */
package app.payment.init

internal class ShowFinishAction(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.eventLiveData.n(null)
        viewModel.cardState.n(Unit)
    }
}
