/*
 * Handles a failed call for PaymentViewModel. It first sets dismissal to false. On a
 * ConnectionException it shows a generic connection-retry alert, and that alert's action clears
 * the alert. Any other exception falls back to emitting the card.
 */
package payment2

import app.gateway.xml.ConnectionException
import ch.datatrans.payment.R
import app.payment10.AlertState

class ConnectionErrorHandler(private val viewModel: PaymentViewModel) : Function2<Exception, Any, Unit> {

    override fun invoke(exception: Exception, transaction: Any) {
        viewModel.dismissLiveData.value = false
        if(exception is ConnectionException){
            viewModel.dccPromptLiveData.value = AlertState(
                R.string.datatrans_sdk_error_title_generic,
                R.string.datatrans_sdk_error_message_connection_retry,
                DismissErrorAction(viewModel)
            )
        } else {
            viewModel.emitCard()
        }
    }
}
