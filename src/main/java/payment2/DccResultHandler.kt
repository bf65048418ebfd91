/*
 * Handles a DCC backend result. It clears the dismiss flag and stores the result in the shared
 * card session. It then opens the DCC dialog when conversion is needed, or emits the card
 * otherwise.
 */
package payment2

import backend.DccResult
import dcc.DccState
import dcc.DccType
import session.CardSession

class DccResultHandler(val viewModel: PaymentViewModel) :
    (DccResult, DccType) -> Unit {

    override fun invoke(dccResult: DccResult, dccType: DccType) {
        viewModel.dismissLiveData.value = false
        CardSession.dccInfo.update(dccResult)
        if (CardSession.dccInfo.state == DccState.NEEDED) {
            viewModel.pendingActions.value = DialogType.DCC
        } else {
            viewModel.emitCard()
        }
    }
}
