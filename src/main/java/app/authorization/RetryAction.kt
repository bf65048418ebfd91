/*
 * Retries authorization when the user confirms a retry alert, and turns each outcome into the next
 * alert. invoke clears the current dialog, then launches a coroutine in the view model's scope
 * that sets loading and calls authorize. Handshake failures lead to the secure-connection alert,
 * and other connection failures lead to a new retry alert, so the user can retry repeatedly. Any
 * other exception is wrapped in an AuthorizationException and shown in a registration or payment
 * failure alert, whose dismissal publishes that error.
 */
package app.authorization

import androidx.lifecycle.viewModelScope
import app.gateway.xml.ConnectionException
import app.model.TransactionModel
import app.payment10.AlertState
import app.payment10.RetryAlert
import ch.datatrans.payment.R
import ch.datatrans.payment.exception.AuthorizationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TransactionListenerOnSuccessException
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch

class RetryAction(
    private val viewModel: PaymentViewModel,
    private val model: TransactionModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dialogEvent.value = null
        // The catch clauses are tried in order, so the generic Exception clause receives only what
        // SSLException and ConnectionException did not match.
        viewModel.viewModelScope.launch {
            try {
                viewModel.loadingEvent.value = true
                viewModel.authorize(model = model)
            } catch (e: SSLException) {
                // A handshake error occurred.
                viewModel.dialogEvent.value = AlertState(
                    R.string.datatrans_sdk_error_title_generic,
                    R.string.datatrans_sdk_error_message_no_secure_connection,
                    SecureConnectionDismissAction(viewModel, model)
                )
            } catch (_: ConnectionException) {
                // Any other connection error.
                viewModel.dialogEvent.value = RetryAlert(
                    R.string.datatrans_sdk_error_title_generic,
                    R.string.datatrans_sdk_error_message_connection_retry,
                    RetryAction(viewModel, model)
                )
            } catch (e: Exception) {
                // A challenge ID on the model marks the flow as a registration, which selects the
                // registration failure alert below.
                val isRegistration = model.challengeId != null
                // paymentMethodType must be set, or the `!!` throws inside this handler.
                val paymentType = model.paymentMethodType!!
                // A BackendException's own ID takes precedence when it is non-null: with a model
                // ID of "A" and a backend ID of "B" the error carries "B", and with a null backend
                // ID it carries "A".
                var transactionId: String? = model.transactionId
                // No alert is shown in this case; the cause, which must be non-null, is thrown out
                // of the launched coroutine.
                if (e is TransactionListenerOnSuccessException) {
                    // Successful transaction. Produce the original exception.
                    throw e.cause!!
                } else if (e is BackendException) {
                    // For any backend errors, get the transaction ID from the error.
                    transactionId = e.transactionId ?: transactionId
                }
                // Create AuthorizationException and produce it.
                val error = AuthorizationException(
                    exception = e,
                    paymentType = paymentType,
                    transactionId = transactionId
                )
                // Failed transaction. Action depends on what the error is.
                if (isRegistration) {
                    // Dismissing this alert clears the dialog and publishes the error through
                    // errorEvent.
                    viewModel.dialogEvent.value = AlertState(
                        R.string.datatrans_sdk_error_title_registration_failed,
                        R.string.datatrans_sdk_error_message_authentication_failed_short,
                        RegistrationDismissAction(viewModel, error)
                    )
                } else {
                    viewModel.dialogEvent.value = AlertState(
                        R.string.datatrans_sdk_error_title_payment,
                        R.string.datatrans_sdk_error_message_authorize_failed,
                        PaymentDismissAction(viewModel, error)
                    )
                }
            }
        }
    }
}
