/*
 * Runs card registration on PaymentViewModel2 and turns failures into error alerts. It raises
 * progress, then calls registerCard. SSL failures map to a secure-connection alert, and connection
 * failures go to the view model's connection error. Anything else becomes an invalid-card alert.
 */
package payment2

import ch.datatrans.payment.R
import ch.datatrans.payment.exception.BackendException
import javax.net.ssl.SSLException
import app.gateway.xml.ConnectionException
import app.payment10.AlertState

class RegisterCardCoroutine(val viewModel: PaymentViewModel2) {
    suspend fun run() {
        viewModel.progressLiveData.value = true
        try {
            viewModel.registerCard()
        } catch (e: SSLException) {
            viewModel.errorLiveData.value = AlertState(
                titleResource = R.string.datatrans_sdk_error_title_generic,
                messageResource = R.string.datatrans_sdk_error_message_no_secure_connection,
                action1 = ClearErrorAndPostAction(viewModel)
            )
        } catch (e: ConnectionException) {
            viewModel.showConnectionError()
        } catch (e: Exception) {
            handleFailure(e)
        }
    }

    private fun handleFailure(e: Exception) {
        // The transaction id comes from a BackendException when there is one, otherwise from the
        // current transaction. The alert title depends on whether a saved payment method is set.
        val dismissErrorAction = DismissErrorAction(viewModel, e, (e as? BackendException)?.transactionId ?: viewModel.transaction.transactionId)
        if (viewModel.transaction.savedPaymentMethod != null) viewModel.errorLiveData.value = AlertState(
            titleResource = R.string.datatrans_sdk_error_title_payment,
            messageResource = R.string.datatrans_sdk_error_message_invalid_credit_card,
            action1 = dismissErrorAction
        ) else viewModel.errorLiveData.value = AlertState(
            titleResource = R.string.datatrans_sdk_error_title_registration_failed,
            messageResource = R.string.datatrans_sdk_error_message_invalid_credit_card,
            action1 = dismissErrorAction
        )
    }
}
