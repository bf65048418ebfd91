/*
 * Requests a token and turns each failure into a dialog state whose dismiss action decides what
 * happens next. An SSL failure and a connection failure both lead to dialogs whose dismiss reruns
 * this action. Any other exception is wrapped in an AuthorizationException that is delivered on
 * dismiss. The catch clauses go from specific to general, and only the first matching clause runs.
 */
package app.payment.viewmodel

import app.gateway.xml.ConnectionException
import app.payment10.AlertState
import app.payment10.RetryAlert
import ch.datatrans.payment.R
import ch.datatrans.payment.exception.AuthorizationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TransactionListenerOnSuccessException
import transaction.TransactionModel
import javax.net.ssl.SSLException

class ProcessPaymentAction(
    private val viewModel: PaymentViewModel,
    private val model: TransactionModel
) {
    suspend operator fun invoke() {
        try {
            viewModel.loading.n(true)
            viewModel.requestToken(model)
        } catch (throwable: SSLException) {
            viewModel.dialogEvent.n(
                AlertState(
                    titleRes = R.string.datatrans_sdk_error_title_generic,
                    messageRes = R.string.datatrans_sdk_error_message_no_secure_connection,
                    onDismissAction = SecureConnectionAction(viewModel, model)
                )
            )
        } catch (throwable: ConnectionException) {
            viewModel.dialogEvent.n(
                RetryAlert(
                    titleRes = R.string.datatrans_sdk_error_title_generic,
                    messageRes = R.string.datatrans_sdk_error_message_connection_retry,
                    onDismissAction = RetryConnectionAction(viewModel, model)
                )
            )
        } catch (throwable: Exception) {
            // This assertion runs before any other handling; if paymentMethodType is null, the
            // NullPointerException leaves this catch block.
            val paymentMethodType = model.paymentMethodType!!
            // This exception is not shown as a dialog; its cause is rethrown to whoever invoked
            // this action.
            if (throwable is TransactionListenerOnSuccessException) {
                throw throwable.cause
            }

            // Uses the backend's transaction id when the failure is a BackendException with a
            // non-null id; otherwise uses the model's own reference.
            val reference = (throwable as? BackendException)?.transactionId ?: model.reference
            val authorizationException = AuthorizationException(
                cause = throwable,
                paymentMethod = paymentMethodType,
                reference = reference
            )

            viewModel.dialogEvent.n(
                AlertState(
                    titleRes = R.string.datatrans_sdk_error_title_payment,
                    messageRes = R.string.datatrans_sdk_error_message_authorize_failed,
                    onDismissAction = DismissAuthorizationAction(viewModel, authorizationException)
                )
            )
        }
    }
}
