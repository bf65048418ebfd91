/*
 * Handles an exception raised for a given DccType. It stops progress, then shows an alert for a
 * connection failure. Any other exception continues the payment without showing an error.
 */
package payment2

import alerts.ErrorStateFactory
import ch.datatrans.payment.R
import app.gateway.xml.ConnectionException
import app.payment10.AlertState
import dcc.DccType

class PaymentErrorHandler(val viewModel: PaymentViewModel2) : (Exception, DccType) -> Unit {

    override fun invoke(it: Exception, dccType: DccType) {
        viewModel.progressLiveData.value = false
        when (it) {
            is ConnectionException ->
                if (dccType == DccType.CARD_HIDDEN_MODE || dccType == DccType.SAVED_PAYMENT_HIDDEN_MODE)
                    viewModel.errorLiveData.value = ErrorStateFactory.connectionError(RetryAction(viewModel), ResetErrorAction(viewModel))
                else
                    viewModel.errorLiveData.value = AlertState(
                        titleResource = R.string.datatrans_sdk_error_title_generic,
                        messageResource = R.string.datatrans_sdk_error_message_connection_retry,
                        action1 = DismissErrorAction2(viewModel)
                    )

            else -> viewModel.continuePayment()
        }
    }
}
