/*
 * Handles a DCC result for PaymentViewModel2. It stops progress and stores the result on the view
 * model. It continues the payment unless the stored state says conversion is needed.
 */
package payment2

import backend.DccResult
import dcc.DccState
import dcc.DccType

class DccSmartResultHandler(val viewModel: PaymentViewModel2): (DccResult, DccType) -> Unit {
    override fun invoke(dccResult: DccResult, dccType: DccType) {
        viewModel.progressLiveData.value = false
        viewModel.dccInfo.update(dccResult)

        if (viewModel.dccInfo.state != DccState.NEEDED)
            viewModel.continuePayment()
        else when (dccType) {
            DccType.SAVED_PAYMENT,
            DccType.SAVED_PAYMENT_HIDDEN_MODE -> if (viewModel.dccSettings.shouldShowSmartDCC(viewModel.transaction.savedPaymentMethod!!.alias))
                viewModel.showDccLiveData.value = Unit
            else
                viewModel.continuePayment()

            DccType.CARD_HIDDEN_MODE -> viewModel.showDccLiveData.value =
                Unit

            else -> viewModel.continuePayment()
        }
    }
}
